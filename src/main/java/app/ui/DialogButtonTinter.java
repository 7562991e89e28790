package app.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import compat.ColorCompat;

/**
 * Tints both buttons once shown, because getButton returns them only after show.
 */
public final class DialogButtonTinter implements DialogInterface.OnShowListener {
    public final BaseActivity activity;
    public final AlertDialog dialog;

    public DialogButtonTinter(BaseActivity baseActivity, AlertDialog my_alert_dialog) {
        this.activity = baseActivity;
        this.dialog = my_alert_dialog;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        Object lock = ColorCompat.LOCK;
        // Assumes both a negative and a positive button were set.
        this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(ColorCompat.Impl.getColor(activity, R.color.color_button_dialog));
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ColorCompat.Impl.getColor(activity, R.color.color_button_dialog));
    }
}
