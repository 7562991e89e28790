/*
 * Turns a button click into a call to the wrapped dismiss listener with the clicked dialog; with a
 * null listener the click does nothing. The button index is ignored, so each button it serves acts
 * the same.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final DialogInterface.OnDismissListener listener;

    public DismissClickListener(DialogInterface.OnDismissListener onDismissListener) {
        this.listener = onDismissListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
