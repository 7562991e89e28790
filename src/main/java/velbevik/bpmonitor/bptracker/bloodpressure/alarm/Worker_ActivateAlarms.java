/*
 * Schedules an exact alarm-clock alarm for every enabled alarm record that does not yet have a
 * matching broadcast PendingIntent. If a ring or snooze service reports it is running, it
 * schedules nothing and returns failure. On Android 12 and later without exact-alarm permission,
 * it instead posts a high-priority notification that opens Activity_RequestPerm. Each alarm's
 * broadcast intent is keyed by its id and carries the record's bundle plus its parsed repeat days,
 * and nextAlarmTime turns the stored date, time and repeat settings into the trigger time.
 * onStopped sets a flag that the loop checks after each alarm.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.alarm;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.data.DatabaseHelper;
import model.AlarmRecord;
import app.alarm.AlarmScheduler;
import util.ViewUtils;

public class Worker_ActivateAlarms extends Worker {

    public Context context;

    /**
     * Cleared at the start of doWork and set by onStopped; it is read only after each alarm is
     * handled, so a stop takes effect between alarms.
     */
    public boolean stopped;

    public Worker_ActivateAlarms(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @Override
    public final Result doWork() {
        stopped = false;
        // While an alarm is ringing or snoozing, nothing is scheduled and the run ends as failure.
        if (Service_RingAlarm.isRunning || Service_SnoozeAlarm.isRunning) {
            return Result.failure();
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);
        List<AlarmRecord> alarmsList = databaseHelper.getEnabledAlarms();
        if (alarmsList.size() <= 0) {
            return Result.success();
        }
        // canScheduleExactAlarms exists only from API 31, so the version test comes first and
        // short-circuits on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            NotificationManager notificationManager;
            notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel and the builder use the same id string, so the notification lands in
                // this channel; creating a channel whose id already exists does not add a second
                // one.
                notificationManager.createNotificationChannel(new NotificationChannel(
                        Integer.toString(623),
                        context.getString(R.string.string_alarm_notify_error),
                        NotificationManager.IMPORTANCE_HIGH
                ));
            }
            Intent intent = new Intent(this.context.getApplicationContext(), Activity_RequestPerm.class);
            PendingIntent pi = PendingIntent.getActivity(this.context.getApplicationContext(), 255, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            CharSequence actionTitle = "";
            NotificationCompat.Action action = new NotificationCompat.Action(R.drawable.ic_alarm_notify, actionTitle, pi);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, Integer.toString(623));
            builder.setContentTitle("Error in setting alarms!");
            builder.setContentText("Alarms could not be set due to missing permission. Tap to see details.");
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setCategory(NotificationCompat.CATEGORY_ERROR);
            builder.setSmallIcon(R.drawable.ic_alarm_notify);
            builder.setOngoing(true);
            builder.setAutoCancel(true);
            builder.setOnlyAlertOnce(true);
            builder.addAction(action);
            notificationManager.notify(ViewUtils.nextNotificationId(), builder.build());
            return Result.failure();
        }
        for (AlarmRecord alarm : alarmsList) {
            // The reference stays empty when repeatDays is null or blank, so a null list is then
            // put in the bundle and passed to nextAlarmTime.
            AtomicReference<ArrayList<Integer>> atomicReferenceRepeatDays = new AtomicReference<>();
            if (alarm.repeatDays != null && !TextUtils.isEmpty(alarm.repeatDays)) {
                // Repeat days are stored as "#"-separated ISO numbers (1 = Monday), as
                // nextAlarmTime expects, so "#1#7" becomes [1, 7].
                List<String> repeatDayList = Arrays.asList(alarm.repeatDays.split("#"));
                ArrayList<Integer> integerRepeatDayList = new ArrayList<>();
                for (int i = 0; i < repeatDayList.size(); i++) {
                    // Empty tokens, such as the one before a leading "#", are skipped; a token
                    // that is not a number throws NumberFormatException out of doWork.
                    if (repeatDayList.get(i) != null && !TextUtils.isEmpty(repeatDayList.get(i))) {
                        integerRepeatDayList.add(Integer.parseInt(repeatDayList.get(i)));
                    }
                }
                atomicReferenceRepeatDays.set(integerRepeatDayList);
            }
            ArrayList<Integer> repeatDays = atomicReferenceRepeatDays.get();
            Intent intent = new Intent(this.context.getApplicationContext(), AlarmBroadcastReceiver.class);
            intent.setAction("example.alarmclock.DELIVER_ALARM");
            intent.setPackage(this.context.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle alarmDetails = alarm.toBundle();
            alarmDetails.putIntegerArrayList(
                    "example.shakealarmclock.REPEAT_DAYS",
                    repeatDays
            );
            intent.putExtra("example.alarmclock.ALARM_DETAILS_BUNDLE", alarmDetails);
            // With FLAG_NO_CREATE this only looks up an existing PendingIntent, matched by request
            // code, action, component and package but not extras, and returns null if none exists,
            // so an alarm that is already scheduled is left as it is.
            PendingIntent pi = PendingIntent.getBroadcast(
                    this.context.getApplicationContext(),
                    (int) alarm.id,
                    intent,
                    PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE
            );
            if (pi == null) {
                // Stored months are zero-based, so month 0 with day 15 becomes LocalDate 15
                // January; the local result is placed in the device's default time zone.
                ZonedDateTime alarmTimeZoned = ZonedDateTime.of(
                        AlarmScheduler.nextAlarmTime(
                                LocalDate.of(alarm.year, alarm.month + 1, alarm.day),
                                LocalTime.of(alarm.hour, alarm.minutes),
                                alarm.repeatOn,
                                repeatDays
                        ),
                        ZoneId.systemDefault()
                );
                PendingIntent intentDeliverAlarm = PendingIntent.getBroadcast(
                        this.context.getApplicationContext(),
                        (int) alarm.id,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE);
                // The trigger time is in epoch milliseconds, so seconds are multiplied by 1000;
                // the same broadcast serves as both the show intent and the operation.
                AlarmManager.AlarmClockInfo alarmInfo = new AlarmManager.AlarmClockInfo(alarmTimeZoned.toEpochSecond() * 1000, intentDeliverAlarm);
                alarmManager.setAlarmClock(alarmInfo, intentDeliverAlarm);
            }
            // Quits mid-list when an alarm starts ringing or snoozing, or once the worker is
            // stopped.
            if (stopped || Service_RingAlarm.isRunning || Service_SnoozeAlarm.isRunning) {
                return Result.failure();
            }
        }
        return Result.success();
    }

    /**
     * Only sets the flag; the alarm in progress is still scheduled before the loop sees it.
     */
    @Override
    public final void onStopped() {
        super.onStopped();
        stopped = true;
    }
}
