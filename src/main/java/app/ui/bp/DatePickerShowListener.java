/*
 * Once the date picker dialog is shown, tints its cancel and OK buttons with the app's color_blue
 * resource.
 */
package app.ui.bp;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.Button;

import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.bp.BPActivity;

import androidx.core.content.ContextCompat;

public class DatePickerShowListener implements DialogInterface.OnShowListener {

    public final BPActivity activity;
    public final DatePickerDialog dialog;

    public DatePickerShowListener(BPActivity activity, DatePickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dlg) {
        // The buttons are looked up on the stored dialog rather than the dlg argument. This is
        // done here because an AlertDialog creates its buttons only when it is shown, and before
        // that getButton returns null.
        Button pickerCancel = this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        pickerCancel.setTextColor(ContextCompat.getColor(this.activity, R.color.color_blue));
        Button pickerOk = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        pickerOk.setTextColor(ContextCompat.getColor(this.activity, R.color.color_blue));
    }
}
