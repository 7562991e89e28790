/*
 * Removes an alarm. doInBackground deletes its row from the Alarm table by id. run, which is
 * skipped when the screen is already finishing, cancels the alarm's pending system broadcast if
 * the alarm was on, stops any ring or snooze service for it, and closes the screen with RESULT_OK.
 */
package app.alarm;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import velbevik.bpmonitor.bptracker.bloodpressure.alarm.AlarmBroadcastReceiver;
import velbevik.bpmonitor.bptracker.bloodpressure.alarm.AlarmCreateActivity;

import java.util.Objects;

import app.data.DatabaseHelper;
import model.AlarmRecord;
import tasks.TaskRunner;

public final class DeleteAlarmTask extends TaskRunner.BackgroundTask {
    public final AlarmCreateActivity activity;
    public final AlarmRecord alarm;

    public DeleteAlarmTask(AlarmCreateActivity alarmCreateActivity, AlarmRecord alarm) {
        activity = alarmCreateActivity;
        this.alarm = alarm;
    }


    @Override
    public final void run() {
        if (!(activity.isFinishing())) {
            if (alarm.alarmOn) {
                AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                // getBroadcast finds the alarm's PendingIntent only if this intent matches the one
                // it was scheduled with (action, receiver and package) and the request code is the
                // alarm id; the long id is narrowed to int for this.
                Intent deliverIntent = (new Intent(activity.getApplicationContext(), AlarmBroadcastReceiver.class)).setAction("example.alarmclock.DELIVER_ALARM").setPackage(activity.getPackageName()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                int alarmId = (int) alarm.id;
                // only looks up an already scheduled alarm, never creates one
                PendingIntent pendingIntent = PendingIntent.getBroadcast(activity.getApplicationContext(), alarmId, deliverIntent,
                        PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
                if (pendingIntent != null) {
                    alarmManager.cancel(pendingIntent);
                }
                // Also stops a ringing or snoozed instance of this alarm, so deleting it does not
                // leave it sounding.
                AlarmScheduler.stopAlarmService(activity, alarmId);
            }
            activity.setResult(Activity.RESULT_OK, activity.getIntent());
            activity.finish();
        }
    }

    @Override
    public final void doInBackground() {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(activity);
        Objects.requireNonNull(databaseHelper);
        Long id = alarm.id;
        ((SQLiteDatabase) databaseHelper.database).delete("Alarm", "id  = ?", new String[]{id.toString()});
    }
}
