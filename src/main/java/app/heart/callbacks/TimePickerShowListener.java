/*
 * Colours the Cancel and OK buttons of the entry screen's time dialog blue as soon as the dialog
 * appears.
 */
package app.heart.callbacks;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.heart.HeartActivity;
import androidx.core.content.ContextCompat;

public final class TimePickerShowListener implements DialogInterface.OnShowListener {
    public final HeartActivity activity;
    public final TimePickerDialog dialog;

    /**
     * The dialog is kept so onShow can reach its buttons; HeartClickListener passes the same
     * dialog it shows.
     */
    public TimePickerShowListener(HeartActivity activity, TimePickerDialog timePickerDialog) {
        this.activity = activity;
        dialog = timePickerDialog;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // The buttons exist only once the dialog is shown, which is why the colouring happens
        // here.
        TextView negativeButton = this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(ContextCompat.getColor(activity, R.color.color_blue));
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.color_blue));
    }
}
