/*
 * Handles OK and cancel on BpTypeDialog. Cancel always closes the dialog, while OK closes it only
 * when a listener is set.
 */
package app.dialog;

import android.view.View;

public final class BpTypeClickListener implements View.OnClickListener {
    // 0 confirms, anything else cancels
    public final int action;
    public final BpTypeDialog dialog;

    public BpTypeClickListener(final BpTypeDialog dialog, final int action) {
        this.action = action;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(final View v) {
        switch (action) {
            case 0:
                // A null listener leaves the dialog open on OK; no callback is made on either
                // path.
                if (dialog.listener != null ) {
                    dialog.dismiss();
                }
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
