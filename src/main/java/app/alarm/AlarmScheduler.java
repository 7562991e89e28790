/*
 * Manages the hourly background job that runs Worker_ActivateAlarms and works out when an alarm
 * should next fire. schedulePeriodicWork and cancelAlarmWork both address the job by the same
 * unique work name, so a cancel reaches whatever the schedule enqueued and a reschedule replaces
 * it. nextAlarmTime turns a stored date and time, plus an optional list of ISO weekday numbers,
 * into a future trigger time with seconds and nanos cleared. stopAlarmService stops the ring or
 * snooze service only when that service is running for the given alarm id.
 */
package app.alarm;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

import velbevik.bpmonitor.bptracker.bloodpressure.alarm.Service_RingAlarm;
import velbevik.bpmonitor.bptracker.bloodpressure.alarm.Service_SnoozeAlarm;
import velbevik.bpmonitor.bptracker.bloodpressure.alarm.Worker_ActivateAlarms;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class AlarmScheduler {

    public static void schedulePeriodicWork(Context context) {
        // Any exception from initialize is ignored, such as the one thrown when an instance
        // already exists, and getInstance below supplies the instance either way.
        try {
            Configuration.Builder configurationBuilder = new Configuration.Builder();
            configurationBuilder.setMinimumLoggingLevel(Log.DEBUG);
            WorkManagerImpl.initialize(context, configurationBuilder.build());
        } catch (Exception ignored) {
        }

        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        // The job runs only while the battery is not low.
        constraintsBuilder.setRequiresBatteryNotLow(true);

        Constraints constraints = constraintsBuilder.build();
        // Runs Worker_ActivateAlarms every hour, the first time after a 30-minute delay.
        PeriodicWorkRequest.Builder requestBuilder = new PeriodicWorkRequest.Builder(Worker_ActivateAlarms.class, 1L, TimeUnit.HOURS);
        requestBuilder.setInitialDelay(30L, TimeUnit.MINUTES);
        PeriodicWorkRequest workRequest = requestBuilder.setConstraints(constraints).build();


        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        Objects.requireNonNull(workManager);


        // Enqueued as unique work with REPLACE, so each call replaces any earlier chain under this
        // name instead of adding another hourly job; cancelAlarmWork must use the same name.
        new WorkContinuationImpl(workManager, "example.clockapp.WORK_ACTIVATE_ALARMS",
                ExistingWorkPolicy.REPLACE, Collections.singletonList(workRequest), null).enqueue();
    }

    public static void cancelAlarmWork(Context context) {
        try {
            Configuration.Builder configurationBuilder = new Configuration.Builder();
            configurationBuilder.setMinimumLoggingLevel(Log.DEBUG);
            WorkManagerImpl.initialize(context, configurationBuilder.build());
        } catch (Exception ignored) {
        }

        WorkManagerImpl instance = WorkManagerImpl.getInstance(context);
        Objects.requireNonNull(instance);
        CancelWorkRunnable runnable = CancelWorkRunnable.forName("example.clockapp.WORK_ACTIVATE_ALARMS", instance, true);
        // Cancelling every job under the unique name runs on WorkManager's background executor, so
        // this method returns before the cancel has finished.
        instance.getWorkTaskExecutor().executeOnBackgroundThread(runnable);
    }

    public static LocalDateTime nextAlarmTime(LocalDate alarmDate, LocalTime alarmTime, boolean isRepeating, ArrayList<Integer> alarmDays) {
        LocalDateTime dateTime;
        // Repeating path: days are ISO numbers, 1 = Monday to 7 = Sunday, and the list is sorted
        // in place, so the caller's list changes order; alarmDate is not used on this path.
        if (isRepeating && alarmDays != null && alarmDays.size() > 0) {
            Collections.sort(alarmDays);
                   dateTime = LocalDateTime.of(LocalDate.now(), alarmTime);

            int dayOfWeek = dateTime.getDayOfWeek()
                    .getValue();

            // Walks the sorted days for the first one that can still fire. Example: days [1, 3,
            // 5], today Wednesday (3) at 10:00, alarm 08:00: 1 is skipped, 3 matches but its time
            // has passed, and 5 is later, so Friday is chosen. If today matches and the time is
            // still ahead, today is kept.
            for (int i = 0; i < alarmDays.size(); i++) {

                if (alarmDays.get(i) == dayOfWeek) {
                    if (alarmTime.isAfter(LocalTime.now())) {
                        break;
                    }

                } else if (alarmDays.get(i) > dayOfWeek) {
                    dateTime = dateTime.with(TemporalAdjusters.next(DayOfWeek.of(alarmDays.get(i))));
                    break;
                }

                // Reached at the last day without a match: wrap to the first day of the sorted
                // list in the following week. With days [2] on a Tuesday after the alarm time,
                // that gives next Tuesday, seven days on.
                if (i == alarmDays.size() - 1) {
                    dateTime = dateTime.with(TemporalAdjusters.next(DayOfWeek.of(alarmDays.get(0))));
                }

            }
        } else {
            dateTime = LocalDateTime.of(alarmDate, alarmTime);

            // A one-shot time that is not after now moves on a day at a time until it is: the next
            // time the clock shows that hour and minute.
            while (!dateTime.isAfter(LocalDateTime.now())) {
                dateTime = dateTime.plusDays(1);
            }
        }





        return dateTime.withSecond(0)
                .withNano(0);
    }

    public static void stopAlarmService(Context context, final int alarmId) {

        // The ring service is checked first, and at most one service is stopped per call.
        if (Service_RingAlarm.isRunning && Service_RingAlarm.alarmId == alarmId) {
            context.stopService(new Intent(context, Service_RingAlarm.class));
        } else if (Service_SnoozeAlarm.isRunning && Service_SnoozeAlarm.alarmId == alarmId) {
            context.stopService(new Intent(context, Service_SnoozeAlarm.class));
        }
    }

}
