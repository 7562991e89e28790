/*
 * Stores the time picked in a TimePickerDialog as the BPActivity's hour and minute and shows it as
 * two-digit 24-hour text, so 9 and 5 become "09:05".
 */
package app.ui.bp;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import velbevik.bpmonitor.bptracker.bloodpressure.ui.bp.BPActivity;

import java.util.Locale;

import app.binding.ActivityBPBinding;

public class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final BPActivity activity;

    public TimeSetListener(BPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        activity.hour = hourOfDay;
        activity.minute = minute;

        ((ActivityBPBinding) activity.binding).mTvClock.setText(String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute));
    }
}
