/*
 * Keeps the alarm screen's hour and minute fields in step with the time picker, so the insert and
 * update alarm tasks later read the chosen time from the activity.
 */
package app.alarm;

import android.widget.TimePicker;

import velbevik.bpmonitor.bptracker.bloodpressure.alarm.AlarmCreateActivity;

public final class AlarmTimeListener implements TimePicker.OnTimeChangedListener {

    public final AlarmCreateActivity activity;

    public AlarmTimeListener(AlarmCreateActivity alarmCreateActivity) {
        activity = alarmCreateActivity;
    }

    @Override
    public final void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        activity.hour = hourOfDay;
        activity.minute = minute;
    }
}
