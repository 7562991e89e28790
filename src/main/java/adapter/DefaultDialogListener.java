package adapter;

import app.dialog.ConfirmDialog;

/**
 * Confirm listener of plain alert dialogs: OK only closes the dialog.
 */
public final class DefaultDialogListener implements ConfirmDialog.ConfirmListener {
    /**
     * One shared instance, with no state, serves every plain alert dialog.
     */
    public static final DefaultDialogListener INSTANCE = new DefaultDialogListener();

    @Override
    public void onConfirm() {
    }
}
