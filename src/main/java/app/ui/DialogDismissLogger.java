/*
 * Dismiss listener that writes a fixed dismissal message through the given activity's logger and
 * does nothing else when a dialog closes.
 */
package app.ui;

import android.content.DialogInterface;

public final class DialogDismissLogger implements DialogInterface.OnDismissListener {
    public final BaseActivity activity;

    public DialogDismissLogger(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.logger.log("onDismiss dialog");
    }
}
