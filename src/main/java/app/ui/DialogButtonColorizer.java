/*
 * On show, tints the negative and positive buttons of the stored AlertDialog with
 * color_button_dialog, resolved from the activity. It works as a show listener because the buttons
 * can be reached only once the dialog is shown. It tints the dialog passed to its constructor, not
 * the one handed to onShow.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import androidx.core.content.ContextCompat;

public final class DialogButtonColorizer implements DialogInterface.OnShowListener {
    public final BaseActivity activity;
    public final AlertDialog dialog;

    public DialogButtonColorizer(BaseActivity baseActivity, AlertDialog alertDialog) {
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
