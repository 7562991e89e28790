/*
 * Turns a user's flip of an alarm row's switch into a database update and a schedule change, run
 * on the fragment's loader. AlarmTouchListener sets the holder's userTouched flag on a touch. This
 * listener acts only while that flag is set, and it clears the flag. The setChecked call in
 * onBindViewHolder also fires this callback, but the flag is false then, so it changes nothing.
 */
package alarm;

import android.view.View;
import android.widget.CompoundButton;

import app.alarm.AlarmScheduler;

/**
 * Listens to an alarm row's switch (mode 0, the only mode used).
 */
public final class AlarmCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    /**
     * In mode 0 this must be an AlarmListAdapter.AlarmViewHolder, as the cast below requires.
     */
    public final Object owner;

    public AlarmCheckedListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0: {
                AlarmListAdapter.AlarmViewHolder current = ((AlarmListAdapter.AlarmViewHolder) owner);
                if (current.userTouched) {
                    current.userTouched = false;
                    // The flag is cleared first, so one touch yields at most one task. The cast
                    // below assumes the adapter's listener is an AlarmOptionsListener.
                    AlarmListAdapter.AlarmItemListener listener = current.getAdapter().itemListener;
                    if (listener != null) {
                        if (isChecked) {
                            int position = current.getAdapterPosition();
                            ReminderFragment fragment = ((AlarmOptionsListener) listener).fragment;
                            // The periodic alarm work is cancelled before the enable task runs,
                            // which enqueues it again; the disable path leaves it as it is.
                            AlarmScheduler.cancelAlarmWork(fragment.activity);
                            // The progress bar shown here is hidden again in the task's run step.
                            fragment.binding.mProgressBar.setVisibility(View.VISIBLE);
                            fragment.loader.execute(new EnableAlarmTask(fragment, position));

                        } else {
                            int position = current.getAdapterPosition();
                            ReminderFragment fragment = ((AlarmOptionsListener) listener).fragment;
                            fragment.binding.mProgressBar.setVisibility(View.VISIBLE);
                            fragment.loader.execute(new DisableAlarmTask(fragment, position));
                        }
                    }
                }
                return;
            }
        }
    }
}
