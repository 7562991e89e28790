/*
 * Behaves the same as DialogButtonColorizer. When the dialog is shown, it tints the stored
 * AlertDialog's negative and positive buttons with color_button_dialog, resolved from the
 * activity. The dialog given at construction is the one changed, and the dialog argument of onShow
 * is ignored.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import androidx.core.content.ContextCompat;

public final class DialogButtonTinter implements DialogInterface.OnShowListener {
    public final BaseActivity activity;
    public final AlertDialog dialog;

    public DialogButtonTinter(BaseActivity baseActivity, AlertDialog alertDialog) {
        this.activity = baseActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(activity, R.color.color_button_dialog));
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(activity, R.color.color_button_dialog));
    }
}
