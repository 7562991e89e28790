/*
 * Stores the time picked in the entry screen's time dialog and shows it as HH:mm.
 */
package app.heart.callbacks;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import velbevik.bpmonitor.bptracker.bloodpressure.ui.heart.HeartActivity;
import app.binding.HeartLayoutBinding;

import java.util.Locale;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final HeartActivity activity;

    public TimeSetListener(HeartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        activity.hour = hourOfDay;
        activity.minute = minute;
        ((HeartLayoutBinding) activity.binding).mTvClock.setText(String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute));
    }
}
