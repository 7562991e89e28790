/*
 * Handles the entry screen's buttons, with kind choosing the action. It opens the date and time
 * dialogs starting from the activity's stored fields, runs an insert or an update task when
 * saving, opens the notes screen after an ad, and calls showDialog for kind 4 and any other value.
 */
package app.heart.callbacks;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import velbevik.bpmonitor.bptracker.bloodpressure.ui.heart.HeartActivity;
import app.ui.bp.DatePickerListener;

import java.util.Calendar;
import java.util.Objects;

public final class HeartClickListener implements View.OnClickListener {
    public final HeartActivity activity;
    /**
     * 0 is the date, 1 the time, 2 save and 3 notes; any other value falls to showDialog.
     */
    public final int kind;

    public HeartClickListener(HeartActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                Objects.requireNonNull(activity);
                // The calendar starts on the date the activity holds (the record's own date when
                // editing), so the picker opens there and the fields change only when a date is set.
                Calendar calendar = Calendar.getInstance();
                // Only year, month and day are set, and Calendar months are zero-based; the hour
                // and minute stay at the current time.
                calendar.set(activity.year, activity.month, activity.day);
                // Reading the values back normalises them, since Calendar is lenient: month 3 with
                // day 31 becomes day 1 of month 4.
                activity.year = calendar.get(Calendar.YEAR);
                activity.month = calendar.get(Calendar.MONTH);
                activity.day = calendar.get(Calendar.DAY_OF_MONTH);
                // The picked date goes to DatePickerListener together with this calendar.
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerListener(activity, calendar, 1), activity.year, activity.month, activity.day);
                DatePicker datePicker = datePickerDialog.getDatePicker();
                // Dates after today cannot be picked; earlier days stay open for past readings.
                datePicker.setMaxDate(System.currentTimeMillis());
                datePickerDialog.setOnShowListener(new DatePickerShowListener(activity, datePickerDialog));
                datePickerDialog.show();
                break;
            case 1:
                Objects.requireNonNull(activity);
                calendar = Calendar.getInstance();
                // Only the hour and minute of today's calendar are changed; the reads below return
                // them normalised.
                calendar.set(Calendar.HOUR_OF_DAY, activity.hour);
                calendar.set(Calendar.MINUTE, activity.minute);
                activity.hour = calendar.get(Calendar.HOUR_OF_DAY);
                activity.minute = calendar.get(Calendar.MINUTE);
                // true gives a 24-hour picker, which matches the zero-padded HH:mm text that
                // TimeSetListener writes.
                TimePickerDialog timePickerDialog = new TimePickerDialog(activity, new TimeSetListener(activity), activity.hour, activity.minute, true);
                timePickerDialog.setOnShowListener(new TimePickerShowListener(activity, timePickerDialog));
                timePickerDialog.show();
                break;
            case 2:
                // A null record means a new entry, so save inserts; otherwise the loaded record is
                // updated.
                if (activity.heartRecord == null) {
                    activity.dataLoader.execute(new InsertHeartRecordTask(activity));
                } else {
                    activity.dataLoader.execute(new UpdateHeartRecordTask(activity));
                }
                break;
            case 3:
                Objects.requireNonNull(activity);
                // The notes screen is opened by HeartNotesCallbacks.onDone after the ad step.
                activity.runAfterAd(new HeartNotesCallbacks(activity));
                break;
            case 4:
                activity.showDialog();
                break;
            default:
                // Any kind other than 0 to 4 behaves like 4.
                activity.showDialog();
        }
    }
}
