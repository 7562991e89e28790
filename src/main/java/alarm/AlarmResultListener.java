/*
 * Reloads the reminder list after the alarm editor returns. Both modes act the same: only
 * RESULT_OK calls fragment.loadReminders, so a cancelled edit leaves the shown list as it was.
 */
package alarm;

import android.app.Activity;

import androidx.activity.result.ActivityResult;

import app.ui.ResultLauncher;

public final class AlarmResultListener implements ResultLauncher.ResultCallback {
    /**
     * AlarmActionListener passes 0 for edits and 1 for new alarms.
     */
    public final int mode;
    public final ReminderFragment fragment;

    public AlarmResultListener(ReminderFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object result) {
        switch (mode) {
            case 0: {
                if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
                    fragment.loadReminders();
                }
                return;
            }
            default: {
                if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
                    fragment.loadReminders();
                }
                return;
            }
        }
    }
}
