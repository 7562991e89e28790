/*
 * Keeps a snoozed alarm in a foreground notification and, on the main looper, posts a runnable
 * that restarts Service_RingAlarm with the same details bundle after SNOOZE_MINUTES, then stops
 * this service. The notification's dismiss action sends the cancel broadcast to a receiver
 * registered on the first start. That receiver drops the pending ring, re-arms a repeating alarm
 * through Service_UpdateAlarm.setAlarm or otherwise runs SnoozeAlarmTask, and stops the service.
 * The static isRunning and alarmId describe the live instance and are reset in onDestroy.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.alarm;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import java.util.ArrayList;
import java.util.Objects;

import app.alarm.SnoozeAlarmTask;
import app.data.DatabaseHelper;
import model.AlarmRecord;

/**
 * A snoozed alarm: rings again through Service_RingAlarm after SNOOZE_MINUTES; cancelled from its
 * notification, it is switched off (one-shot) or armed for its next day (repeating).
 */
public class Service_SnoozeAlarm extends Service {

    public static final int SNOOZE_MINUTES = 5;
    public static final int NOTIFICATION_ID = 625;

    /**
     * Guards the receiver: it is registered only while this is false and unregistered only while
     * it is true.
     */
    public static boolean isRunning = false;
    public static int alarmId = -1;

    public Bundle alarmBundle;
    public ArrayList<Integer> repeatDays;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable ringAgain = new Runnable() {
        @Override
        public void run() {
            // Hands the same bundle on, so the ring service gets the same title and OLD_ALARM_ID.
            ContextCompat.startForegroundService(Service_SnoozeAlarm.this, new Intent(Service_SnoozeAlarm.this, Service_RingAlarm.class)
                    .putExtra("example.alarmclock.ALARM_DETAILS_BUNDLE", alarmBundle));
            stopSelf();
        }
    };

    public final BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.equals(intent.getAction(), "in.basulabs.shakealarmclock.CANCEL_ALARM")) {
                handler.removeCallbacks(ringAgain);
                // Looks the row up by the static id that onStartCommand set; the tests show
                // queryAlarm returns null for an id with no row.
                AlarmRecord alarm = DatabaseHelper.getInstance(context).queryAlarm((long) alarmId);
                // Re-arming needs a row, its repeat flag and a non-null day list; every other case
                // falls to SnoozeAlarmTask.
                if (alarm != null && alarm.repeatOn && repeatDays != null) {
                    Service_UpdateAlarm.setAlarm(context, alarm, repeatDays);
                } else {
                    new SnoozeAlarmTask(Service_SnoozeAlarm.this, DatabaseHelper.getInstance(context), 1).run();
                }
                stopSelf();
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The bundle must be present, because getInt below reads from it.
        alarmBundle = intent.getBundleExtra("example.alarmclock.ALARM_DETAILS_BUNDLE");
        if (!isRunning) {
            IntentFilter filter = new IntentFilter("in.basulabs.shakealarmclock.CANCEL_ALARM");
            registerReceiver(cancelReceiver, filter);
        }
        isRunning = true;
        alarmId = alarmBundle.getInt("example.clockapp.shakealarmclock.OLD_ALARM_ID");

        // Request code alarmId gives one PendingIntent per alarm, FLAG_UPDATE_CURRENT keeps a
        // later snooze of that alarm on the same identity, and setPackage keeps the broadcast
        // inside this app.
        PendingIntent cancel = PendingIntent.getBroadcast(this, alarmId,
                new Intent("in.basulabs.shakealarmclock.CANCEL_ALARM").setPackage(getPackageName()),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Service_RingAlarm.createChannel(this);
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, Service_RingAlarm.CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_alarm_notify)
                .setContentTitle(alarmBundle.getString("example.clockapp.shakealarmclock.ALARM_TITLE"))
                .setContentText(getString(R.string.strings_alarm_snoozed))
                .addAction(R.drawable.ic_alarm_notify, getString(R.string.strings_alarm_dismiss), cancel)
                .setOngoing(true)
                .build());

        new Thread(new SnoozeAlarmTask(this, DatabaseHelper.getInstance(this), 0)).start();
        handler.removeCallbacks(ringAgain);
        // Removing the callback first makes a repeated start restart the wait instead of queuing
        // two rings; 5 * 60_000 = 300,000 ms.
        handler.postDelayed(ringAgain, SNOOZE_MINUTES * 60_000L);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(ringAgain);
        if (isRunning) {
            unregisterReceiver(cancelReceiver);
        }
        isRunning = false;
        alarmId = -1;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
