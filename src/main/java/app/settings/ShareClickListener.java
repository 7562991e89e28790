/*
 * Builds a plain-text share intent from the dialog_share_app string followed by a store link for
 * this package, and starts it through a chooser titled with the tell-a-friend string. It runs when
 * the dialog is dismissed.
 */
package app.settings;

import android.content.DialogInterface;
import android.content.Intent;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

/**
 * Yes in the share dialog: sends the app's share text, with its store link, through the chooser.
 */
public final class ShareClickListener implements DialogInterface.OnDismissListener {
    public final SettingFragment fragment;

    public ShareClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.dialog_share_app)
                + ": http://play.google.com/store/apps/details?id=" + fragment.activity.getPackageName());
        fragment.startActivity(Intent.createChooser(shareIntent, fragment.getString(R.string.strings_setting_tell_with_friend)));
    }
}
