/*
 * Turns a row click into an edit of that reminder, started once ReminderFragment.runAfterAd is
 * done. AlarmCheckedListener also reaches the fragment through it.
 */
package alarm;

import android.view.View;

public final class AlarmOptionsListener implements AlarmListAdapter.AlarmItemListener {
    public final ReminderFragment fragment;

    public AlarmOptionsListener(ReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int position, View view) {
        fragment.runAfterAd(new AlarmActionListener(fragment, position, 0));
    }
}
