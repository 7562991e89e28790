/*
 * Colours the Cancel and OK buttons of the entry screen's date dialog blue as soon as the dialog
 * appears.
 */
package app.heart.callbacks;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.heart.HeartActivity;
import androidx.core.content.ContextCompat;

public final class DatePickerShowListener implements DialogInterface.OnShowListener {
    public final HeartActivity activity;
    public final DatePickerDialog dialog;

    /**
     * The dialog is kept so onShow can reach its buttons; HeartClickListener passes the same
     * dialog that it later shows.
     */
    public DatePickerShowListener(HeartActivity activity, DatePickerDialog datePickerDialog) {
        this.activity = activity;
        dialog = datePickerDialog;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // The buttons of an AlertDialog exist only once it is shown, which is why the colouring
        // happens in onShow and not when the dialog is built.
        TextView negativeButton = this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(ContextCompat.getColor(activity, R.color.color_blue));
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.color_blue));
    }
}
