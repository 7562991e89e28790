/*
 * Saves a new alarm from the create screen. doInBackground builds an AlarmRecord from the form and
 * from the activity's chosen date, time and weekdays, inserts it into the Alarm table, and keeps
 * the returned row id on the record. run then schedules the alarm on API 26 and later and finishes
 * the screen with RESULT_OK. It does nothing while the screen is finishing or when no record was
 * built.
 */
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
import tasks.TaskRunner;

public final class InsertAlarmTask extends TaskRunner.BackgroundTask {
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
            if (alarm != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && alarm.alarmOn) {
                    AlarmCreateActivity.scheduleAlarm(activity, alarm);
                }
                activity.setResult(Activity.RESULT_OK, activity.getIntent());
                activity.finish();
            }
        }
    }

    @Override
    public final void doInBackground() {
        String note = ((ActivityCreateAlarmBinding) activity.binding).mEdtDes.getText().toString().trim();

        alarm = new AlarmRecord();
        // An empty description leaves message at the record's default.
        if (!(TextUtils.isEmpty(note))) {
            alarm.message = note;
        }

        alarm.title = label;
        alarm.minutes = activity.minute;
        alarm.hour = activity.hour;
        alarm.day = activity.day;
        alarm.month = activity.month;
        alarm.year = activity.year;
        alarm.alarmOn = true;
        alarm.alarmType = ((ActivityCreateAlarmBinding) activity.binding).mSpinnerAlarmType.getSelectedItemPosition();
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Volume is set one step below the alarm stream's maximum, for example 6 when the maximum
        // is 7.
        alarm.volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM) - 1;
        alarm.repeatOn = !(activity.selectedDays.isEmpty());
        // Days are sorted in place in the activity's list, then each is written with a leading
        // '#': [5, 1] becomes "#1#5", the form the day loaders split again.
        if (!(activity.selectedDays.isEmpty())) {
            Collections.sort(activity.selectedDays);
            StringBuilder builder = new StringBuilder();

            Iterator iterator;
            for (iterator = activity.selectedDays.iterator(); iterator.hasNext(); builder.append("#").append(iterator.next())) {
            }

            alarm.repeatDays = builder.toString();
        }

        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(activity);
        Objects.requireNonNull(databaseHelper);
        ContentValues values = DatabaseHelper.toAlarmValues(alarm);
        // insert returns the new row id, or -1 if the insert failed.
        alarm.id = ((SQLiteDatabase) databaseHelper.database).insert("Alarm", null, values);
    }


}
