/*
 * Saves changes to the alarm being edited. doInBackground writes the form's title, description,
 * date, time, type, volume and weekdays into activity.editingAlarm in place and stores it with
 * updateAlarm. run then reschedules the alarm on API 26 and later if it is switched on, and closes
 * the screen with RESULT_OK, unless the screen is finishing or no alarm is being edited.
 */
package app.alarm;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;

import velbevik.bpmonitor.bptracker.bloodpressure.alarm.AlarmCreateActivity;

import java.util.Collections;
import java.util.Iterator;

import app.data.DatabaseHelper;
import databinding.ActivityCreateAlarmBinding;
import model.AlarmRecord;
import tasks.TaskRunner;

public final class UpdateAlarmTask extends TaskRunner.BackgroundTask {
    public final String label;
    public final AlarmCreateActivity activity;

    public UpdateAlarmTask(AlarmCreateActivity alarmCreateActivity, String title) {
        activity = alarmCreateActivity;
        label = title;
    }

    @Override
    public final void run() {
        if (!(activity.isFinishing()) && (this.activity.editingAlarm != null)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AlarmRecord alarm = this.activity.editingAlarm;
                // This task does not change alarmOn, so only an alarm that was already on is
                // rescheduled.
                if (alarm.alarmOn) {
                    AlarmCreateActivity.scheduleAlarm(activity, alarm);
                }
            }
            activity.setResult(Activity.RESULT_OK, activity.getIntent());
            activity.finish();
        }
    }

    @Override
    public final void doInBackground() {
        String note = ((ActivityCreateAlarmBinding) activity.binding).mEdtDes.getText().toString().trim();
        // An empty description keeps the message already stored on the record.
        if (!(TextUtils.isEmpty(note))) {
            activity.editingAlarm.message = note;
        }

        AlarmRecord alarm = activity.editingAlarm;
        alarm.title = label;
        alarm.minutes = activity.minute;
        alarm.hour = activity.hour;
        alarm.day = activity.day;
        alarm.month = activity.month;
        alarm.year = activity.year;
        alarm.alarmType = ((ActivityCreateAlarmBinding) this.activity.binding).mSpinnerAlarmType.getSelectedItemPosition();
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Volume is reset to one below the stream maximum on every edit.
        this.activity.editingAlarm.volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM) - 1;
        // With no days selected, repeatOn becomes false but repeatDays keeps its previous string;
        // with days selected, they are sorted in place and joined as "#1#5".
        this.activity.editingAlarm.repeatOn = !(activity.selectedDays.isEmpty());
        if (!(activity.selectedDays.isEmpty())) {
            Collections.sort(activity.selectedDays);
            StringBuilder builder = new StringBuilder();

            Iterator iterator;
            for (iterator = activity.selectedDays.iterator(); iterator.hasNext(); builder.append("#").append(iterator.next())) {
            }

            this.activity.editingAlarm.repeatDays = builder.toString();
        }

        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(activity);
        databaseHelper.updateAlarm(this.activity.editingAlarm);
    }
}
