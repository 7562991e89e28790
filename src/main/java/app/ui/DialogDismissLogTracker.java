/*
 * Dismiss listener that only writes a fixed dismissal message to the owning activity's logger;
 * BaseActivity attaches it to its permission dialog.
 */
package app.ui;

import android.content.DialogInterface;

public final class DialogDismissLogTracker implements DialogInterface.OnDismissListener {
    public final BaseActivity activity;

    public DialogDismissLogTracker(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.logger.log("onDismiss dialog");
    }
}
