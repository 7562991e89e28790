/*
 * Handles OK and cancel on ConfirmDialog. Action 0 calls the listener's onConfirm and then
 * dismisses; any other action only dismisses.
 */
package app.dialog;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    // 0 confirms, anything else cancels
    public final int action;
    public final ConfirmDialog dialog;

    public ConfirmClickListener(final ConfirmDialog dialog, final int action) {
        this.action = action;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(final View v) {
        switch (action) {
            case 0:
                // Without a listener OK does nothing and the dialog stays open; onConfirm runs
                // while the dialog is still showing.
                if (dialog.listener != null ) {
                    dialog.listener.onConfirm();
                    dialog.dismiss();
                }
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
