/*
 * When its dialog is dismissed, opens the system app details settings screen for this app's
 * package, where permissions can be granted by hand. The screen starts in a new task, is not kept
 * on the back stack after the user leaves it, and is left out of the recents list.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class PermissionSettingsListener implements DialogInterface.OnDismissListener {

    public final BaseActivity activity;

    public PermissionSettingsListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);
    }
}
