package app.alarm;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;

import velbevik.bpmonitor.bptracker.bloodpressure.alarm.AlarmCreateActivity;

import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

import app.data.DatabaseHelper;
import databinding.ActivityCreateAlarmBinding;
import model.AlarmRecord;
import tasks.AdLoader;

/**
 * Builds a new alarm from the editor fields, inserts it in the background, then schedules it and
 * closes the editor.
 */
public final class InsertAlarmTask extends AdLoader.AdTask {
    public final String label;
    public final AlarmCreateActivity activity;
    public AlarmRecord alarm;

    public InsertAlarmTask(AlarmCreateActivity alarmCreateActivity, String title) {

        activity = alarmCreateActivity;
        label = title;
    }
    @Override
    public final void run() {
        if (!(activity.isFinishing())) {
            AlarmRecord newAlarm = alarm;
            // alarm is set only by doInBackground; if that never ran, the activity stays open.
            if (newAlarm != null) {
                // New alarms are always enabled, so on API 26 and above they are always scheduled.
                if (Build.VERSION.SDK_INT >= 26 && newAlarm.alarmOn) {
                    AlarmCreateActivity.scheduleAlarm(activity, newAlarm);
                }
                activity.setResult(Activity.RESULT_OK, activity.getIntent());
                activity.finish();
            }
        }
    }

    @Override
    public final void doInBackground() {
        AlarmCreateActivity alarmCreateActivity = activity;
        String string = ((ActivityCreateAlarmBinding) alarmCreateActivity.binding).mEdtDes.getText().toString().trim();

        alarm = new AlarmRecord();
        if (!(TextUtils.isEmpty(string))) {
            alarm.message = string;
        }

        AlarmRecord newAlarm = alarm;
        newAlarm.title = label;
        newAlarm.minutes = activity.minute;
        newAlarm.hour = activity.hour;
        newAlarm.day = activity.day;
        newAlarm.month = activity.month;
        newAlarm.year = activity.year;
        // Every new alarm starts switched on.
        newAlarm.alarmOn = true;
        newAlarm.alarmType = ((ActivityCreateAlarmBinding) activity.binding).mSpinnerAlarmType.getSelectedItemPosition();
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // stream 4 is AudioManager.STREAM_ALARM
        alarm.volume = audioManager.getStreamMaxVolume(4) - 1;
        alarm.repeatOn = !(activity.selectedDays.isEmpty());
        if (!(activity.selectedDays.isEmpty())) {
            Collections.sort(activity.selectedDays);
            StringBuilder builder = new StringBuilder();

            Iterator iterator;
            // Writes the sorted days with a "#" before each, e.g. [2, 4] becomes "#2#4".
            for (iterator = activity.selectedDays.iterator(); iterator.hasNext(); builder.append("#").append(iterator.next())) {
            }

            alarm.repeatDays = builder.toString();
        }

        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(activity);
        AlarmRecord insertedAlarm = alarm;
        Objects.requireNonNull(databaseHelper);
        ContentValues values = DatabaseHelper.toAlarmValues(insertedAlarm);
        // SQLiteDatabase.insert returns the new row id, or -1 on failure; this id is later cast to
        // int as the alarm's request code.
        insertedAlarm.id = ((SQLiteDatabase) databaseHelper.database).insert("Alarm", null, values);
    }


}
