/*
 * Routes each tap on ReminderDialog to one of its static helpers, chosen by the action code fixed
 * at construction. The helpers do the dismissing and the opening of the alarm screen.
 */
package app.dialog;

import android.view.View;

public final class ReminderClickListener implements View.OnClickListener {
    // 0, 1 and 2 pick a reminder type, anything else only closes
    public final int action;
    public final ReminderDialog dialog;

    public ReminderClickListener(final ReminderDialog dialog, final int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        // ReminderDialog.onCreate creates codes 0, 1 and 2 for its three rows and 3 for the close
        // button, which falls through to default.
        switch (action) {
            case 0:
                ReminderDialog.selectBloodPressure(dialog);
                break;
            case 1:
                ReminderDialog.selectMedication(dialog);
                break;
            case 2:
                ReminderDialog.selectCustomLabel(dialog);
                break;
            default:
                ReminderDialog.closeOnly(dialog);
                break;
        }
    }
}
