/*
 * Receives the date chosen in a DatePickerDialog, copies year, zero-based month and day into the
 * host activity, and shows the date as text in the host's binding. Mode 0 treats the host as a
 * BPActivity and every other mode as a HeartActivity, so the mode must match the host's real class
 * or the casts fail. The calendar handed in is reused to build the Date that gets formatted.
 */
package app.ui.bp;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.ui.BaseActivity;

import velbevik.bpmonitor.bptracker.bloodpressure.ui.bp.BPActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.heart.HeartActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.binding.ActivityBPBinding;
import app.binding.HeartLayoutBinding;

public class DatePickerListener implements DatePickerDialog.OnDateSetListener {

    public final int mode;
    public final BaseActivity host;
    public final Calendar calendar;

    public DatePickerListener(BaseActivity host, Calendar calendar, int mode) {
        this.mode = mode;
        this.host = host;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        switch (mode) {
            case 0:
                ((BPActivity) host).year = year;
                ((BPActivity) host).month = month;
                ((BPActivity) host).day = dayOfMonth;

                // Resetting to the epoch first clears the time-of-day and millisecond values left
                // in the shared calendar, because set(year, month, day) touches only the date
                // fields.
                calendar.setTimeInMillis(0);
                calendar.set(year, month, dayOfMonth);
                Date chosenDate = calendar.getTime();

                // Format the date using style "Jan 12, 2018"

                SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
                // For example onDateSet(2018, 0, 12) yields "Jan 12, 2018" in an English locale;
                // month names follow the default locale.
                String dateText = dateFormat.format(chosenDate);

                ((ActivityBPBinding) ((BPActivity) host).binding).mTvCalendar.setText(dateText);
                break;
            default:
                ((HeartActivity) host).year = year;
                ((HeartActivity) host).month = month;
                ((HeartActivity) host).day = dayOfMonth;

                calendar.setTimeInMillis(0);
                calendar.set(year, month, dayOfMonth);
                chosenDate = calendar.getTime();

                // Format the date using style "Jan 12, 2018"

                dateFormat = new SimpleDateFormat("MMM dd, yyyy");
                dateText = dateFormat.format(chosenDate);

                ((HeartLayoutBinding) ((HeartActivity) host).binding).mTvCalendar.setText(dateText);
                break;
        }

    }
}
