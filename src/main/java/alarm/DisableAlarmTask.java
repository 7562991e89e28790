/*
 * Turns one reminder off in two steps. doInBackground marks the record at position as off and
 * saves it. run then refreshes its row, hides the progress bar, and removes any pending system
 * alarm and the alarm service for its id. The alarm field carries the record from the first step
 * to the second.
 */
package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import velbevik.bpmonitor.bptracker.bloodpressure.alarm.AlarmBroadcastReceiver;

import model.AlarmRecord;

import app.data.DatabaseHelper;

import tasks.TaskRunner;

import app.alarm.AlarmScheduler;

public final class DisableAlarmTask extends TaskRunner.BackgroundTask {

    public AlarmRecord alarm;
    public final ReminderFragment fragment;
    public final int position;

    public DisableAlarmTask(ReminderFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void doInBackground() {
        alarm = fragment.reminders.get(position);
        alarm.alarmOn = false;
        DatabaseHelper.getInstance(fragment.activity).updateAlarm(alarm);
    }

    @Override
    public final void run() {
        // Nothing is touched once the activity is finishing. A null alarm means the first step
        // stored nothing.
        if (fragment.activity.isFinishing()) return;
        if (alarm != null) {
            fragment.adapter.notifyItemChanged(fragment.reminders.indexOf(alarm));
            fragment.binding.mProgressBar.setVisibility(View.GONE);

            AlarmManager alarmManager = (AlarmManager) fragment.activity.getSystemService(Context.ALARM_SERVICE);
            Intent deliverIntent = new Intent(fragment.activity.getApplicationContext(), AlarmBroadcastReceiver.class)
                    .setAction("example.alarmclock.DELIVER_ALARM")
                    .setPackage(fragment.activity.getPackageName())
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The record id is cast to int to serve as the request code. A pending intent matches
            // only with the same code, action, component and package; extras are not compared.
            int alarmId = (int) alarm.id;

            // only look up an existing pending intent, never create one
            PendingIntent pendingAlarmIntent = PendingIntent.getBroadcast(fragment.activity.getApplicationContext(), alarmId, deliverIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE);

            // FLAG_NO_CREATE returns null when no such alarm is pending, so cancel runs only for
            // one that exists.
            if (pendingAlarmIntent != null) {
                alarmManager.cancel(pendingAlarmIntent);
            }
            AlarmScheduler.stopAlarmService(fragment.activity, alarmId);
        }
    }
}
