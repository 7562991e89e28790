/*
 * Arms alarms with AlarmManager.setAlarmClock. setAlarm turns a row's stored date, time and repeat
 * days into the next trigger through AlarmScheduler.nextAlarmTime, reads that trigger as epoch
 * milliseconds in the system zone, and arms one PendingIntent per row id. It is static, so the
 * snooze receiver and the tests call it too. Starting the service shows a foreground notification;
 * a worker thread then arms every enabled row with its loaded days and stops the service.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.alarm.AlarmScheduler;
import app.alarm.LoadAlarmDaysTask;
import app.data.DatabaseHelper;
import model.AlarmRecord;

/**
 * Started once exact alarms are permitted (Activity_RequestPerm): arms every enabled alarm again,
 * then stops.
 */
public class Service_UpdateAlarm extends Service {

    public static final int NOTIFICATION_ID = 626;

    public DatabaseHelper database;

    /**
     * Arms the alarm for its next time under the one PendingIntent identity (deliver action,
     * receiver, request code = id), replacing the extras of one armed before.
     */
    public static void setAlarm(Context context, AlarmRecord alarm, ArrayList<Integer> repeatDays) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // From API 31 on, without exact-alarm permission nothing is armed and the call returns
        // silently.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            return;
        }
        // Stored months are zero-based as in Calendar, hence the +1: a January row holds 0 and
        // becomes LocalDate month 1.
        LocalDateTime next = AlarmScheduler.nextAlarmTime(LocalDate.of(alarm.year, alarm.month + 1, alarm.day),
                LocalTime.of(alarm.hour, alarm.minutes), alarm.repeatOn, repeatDays);
        Intent intent = new Intent(context.getApplicationContext(), AlarmBroadcastReceiver.class)
                .setAction("example.alarmclock.DELIVER_ALARM")
                .setPackage(context.getPackageName())
                .putExtra("example.alarmclock.ALARM_DETAILS_BUNDLE", alarm.toBundle());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), (int) alarm.id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Converts in the device's current zone; seconds times 1000 gives the milliseconds
        // AlarmManager expects.
        long triggerAt = ZonedDateTime.of(next, ZoneId.systemDefault()).toEpochSecond() * 1000L;
        alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(triggerAt, pendingIntent), pendingIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Service_RingAlarm.createChannel(this);
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, Service_RingAlarm.CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_alarm_notify)
                .setContentTitle(getString(R.string.strings_alarm_header))
                .build());
        database = DatabaseHelper.getInstance(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (AlarmRecord alarm : (List<AlarmRecord>) database.getEnabledAlarms()) {
                    AtomicReference<ArrayList<Integer>> days = new AtomicReference<>();
                    // run() executes on this thread, so days is filled before setAlarm reads it.
                    new LoadAlarmDaysTask(Service_UpdateAlarm.this, (int) alarm.id, days).run();
                    setAlarm(Service_UpdateAlarm.this, alarm, days.get());
                }
                // Stops only after every enabled row has been armed.
                stopSelf();
            }
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
