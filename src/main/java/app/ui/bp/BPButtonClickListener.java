package app.ui.bp;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.view.View;

import app.dialog.ConfirmDialog;

import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.bp.BPActivity;

import java.util.Calendar;

import model.DeleteDialogData;

public class BPButtonClickListener implements View.OnClickListener {

    public final BPActivity activity;
    public final int mode;

    public BPButtonClickListener(BPActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            // Btn Save
            case 0:
                // Equal values are also rejected: systolic 120 with diastolic 120 shows the alert
                // and saves nothing.
                if (activity.diastolic >= activity.systolic) {
                    var dialogData = new DeleteDialogData();
                    dialogData.title = activity.getString(android.R.string.dialog_alert_title);
                    dialogData.message = activity.getString(R.string.string_bp_dias_greater);
                    dialogData.confirmText = activity.getString(android.R.string.ok);
                    Dialog dialog = new ConfirmDialog(activity, dialogData, () -> { });
                    // Showing a dialog on a finishing activity can throw, so it is skipped then,
                    // and any other show failure is only logged.
                    if (!activity.isFinishing()) {
                        try {
                            dialog.show();
                        } catch (Exception e) {
                            activity.logger.log("" + e.getMessage());
                        }
                    }
                } else {
                    // A null record means a new reading, so it is inserted; otherwise the existing
                    // row is updated.
                    if (activity.record == null) {
                        activity.dataLoader.execute(new InsertReadingTask(activity));
                    } else {
                        activity.dataLoader.execute(new UpdateReadingTask(activity));
                    }
                }
                break;
            // Btn Date
            case 1:
                // The calendar starts on the date the activity holds (the reading's own date when
                // editing), so the picker opens there and the fields change only when a date is set.
                Calendar dateCalendar = Calendar.getInstance();
                dateCalendar.set(activity.year, activity.month, activity.day);
                activity.year = dateCalendar.get(Calendar.YEAR);
                activity.month = dateCalendar.get(Calendar.MONTH);
                activity.day = dateCalendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePicker = new DatePickerDialog(activity,
                        new DatePickerListener(activity, dateCalendar, 0), activity.year, activity.month, activity.day);
                // Dates after today cannot be picked; earlier days stay open for past readings.
                datePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePicker.setOnShowListener(new DatePickerShowListener(activity, datePicker));
                datePicker.show();
                break;
            // Btn Time
            case 2:
                Calendar timeCalendar = Calendar.getInstance();
                // The picker starts at the activity's hour and minute in 24-hour form; they change
                // only when a time is set.
                timeCalendar.set(Calendar.HOUR_OF_DAY, activity.hour);
                timeCalendar.set(Calendar.MINUTE, activity.minute);
                activity.hour = timeCalendar.get(Calendar.HOUR_OF_DAY);
                activity.minute = timeCalendar.get(Calendar.MINUTE);
                TimePickerDialog timePicker = new TimePickerDialog(activity, new TimeSetListener(activity),
                        activity.hour, activity.minute, true);
                timePicker.setOnShowListener(new TimePickerShowListener(activity, timePicker));
                timePicker.show();
                break;
            // Modes 4, 5 and any unknown mode all open the activity's category dialog.
            case 4:
                activity.showCategoryDialog();
                break;
            case 5:
            default:
                activity.showCategoryDialog();
                break;
            case 3:
                activity.runAfterAd(new BPActivityCallbacks(activity));
                break;
        }
    }
}
