/*
 * Implements ReminderDialog.ReminderListener and keeps the ReminderFragment passed to its
 * constructor, declaring no other members.
 */
package alarm;

import app.dialog.ReminderDialog;

public final class ReminderFragmentListener implements ReminderDialog.ReminderListener {
    public final ReminderFragment fragment;

    public ReminderFragmentListener(ReminderFragment reminderFragment) {
        this.fragment = reminderFragment;
    }
}
