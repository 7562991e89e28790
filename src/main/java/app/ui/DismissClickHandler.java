/*
 * Turns a dialog button click into a dismiss callback by passing the clicked dialog to the wrapped
 * listener; a null listener makes the click do nothing. The button index is ignored, so every
 * button it is attached to behaves the same.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissClickHandler implements DialogInterface.OnClickListener {
    public final DialogInterface.OnDismissListener listener;

    public DismissClickHandler(DialogInterface.OnDismissListener onDismissListener) {
        this.listener = onDismissListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
