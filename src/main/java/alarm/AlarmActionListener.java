/*
 * Opens the alarm editor as the callback ReminderFragment.runAfterAd runs once an ad is done. Mode
 * 0 edits the reminder at position, and any other mode creates a new alarm, with position used as
 * its type. Each launch registers an AlarmResultListener that reloads the list on success.
 */
package alarm;

import android.content.Intent;

import ads.AdManager;

import velbevik.bpmonitor.bptracker.bloodpressure.alarm.AlarmCreateActivity;

public final class AlarmActionListener implements AdManager.AfterAdCallback {

    /**
     * 0 means edit an existing reminder; any other value means create a new one.
     */
    public final int mode;
    public final ReminderFragment fragment;
    /**
     * An index into fragment.reminders in edit mode; otherwise the alarm type sent as the
     * "alarm_type" extra.
     */
    public final int position;

    public AlarmActionListener(ReminderFragment fragment, int position, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onDone() {
        switch (mode) {
            case 0: {
                // edit an existing alarm
                Intent intent = new Intent(fragment.activity, AlarmCreateActivity.class);
                intent.putExtra("alarm", fragment.reminders.get(position));
                fragment.activityLauncher.launch(intent, new AlarmResultListener(fragment, 0));
                return;
            }
            default: {
                // create a new alarm of the given type
                Intent intent = new Intent(fragment.activity, AlarmCreateActivity.class);
                intent.putExtra("alarm_type", position);
                fragment.activityLauncher.launch(intent, new AlarmResultListener(fragment, 1));
                return;
            }
        }
    }
}
