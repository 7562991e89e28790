/*
 * Turns one reminder on and schedules its next firing. doInBackground marks the record at position
 * as on, saves it and collects its repeat days. run then refreshes the row, hides the progress bar
 * and computes the next fire time with AlarmScheduler.nextAlarmTime. When exact alarms are
 * allowed, it also registers an alarm clock that broadcasts to AlarmBroadcastReceiver, shows a
 * toast with the time left and enqueues the periodic work again.
 */
package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.alarm.AlarmBroadcastReceiver;

import model.AlarmRecord;

import app.data.DatabaseHelper;

import java.text.NumberFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tasks.TaskRunner;

import app.alarm.AlarmScheduler;

public final class EnableAlarmTask extends TaskRunner.BackgroundTask {

    public AlarmRecord alarm;
    public final ReminderFragment fragment;
    public final int position;
    /**
     * Appended to and never cleared, so each task instance serves one execution;
     * AlarmCheckedListener creates a new one for each flip.
     */
    public ArrayList<Integer> selectedDays = new ArrayList<>();

    public EnableAlarmTask(ReminderFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void doInBackground() {
        alarm = fragment.reminders.get(position);
        alarm.alarmOn = true;
        DatabaseHelper.getInstance(fragment.activity).updateAlarm(alarm);

        String selectedDays = alarm.repeatDays;
        if (selectedDays != null && !TextUtils.isEmpty(selectedDays)) {
            List<String> selectedDayList = Arrays.asList(alarm.repeatDays.split("#"));
            for (int index = 0; index < selectedDayList.size(); index++) {
                String item = selectedDayList.get(index);
                if (item != null && !TextUtils.isEmpty(item)) {
                    // Stored days are already ISO numbers (1 = Monday), as nextAlarmTime expects.
                    this.selectedDays.add(Integer.parseInt(item));
                }
            }
        }
    }

    @Override
    public final void run() {
        // Skipped when the activity is finishing. A null alarm means doInBackground stored
        // nothing.
        if (fragment.activity.isFinishing()) return;
        if (alarm != null) {
            fragment.adapter.notifyItemChanged(fragment.reminders.indexOf(alarm));
            fragment.binding.mProgressBar.setVisibility(View.GONE);

            // The stored month is zero-based, so 0 becomes January for LocalDate.
            LocalDate alarmDate = LocalDate.of(alarm.year, alarm.month + 1, alarm.day);
            LocalTime alarmTime = LocalTime.of(alarm.hour, alarm.minutes);

            // The result goes into the bundle built from the record, next to the record's own
            // fields.
            LocalDateTime nextAlarmFireDateTime = AlarmScheduler.nextAlarmTime(alarmDate, alarmTime, alarm.repeatOn, selectedDays);

            Bundle extrasToSendThroughPendingIntent = alarm.toBundle();
            extrasToSendThroughPendingIntent.putSerializable("example.alarmclock.ALARM_DATE_TIME", nextAlarmFireDateTime);
            AlarmManager alarmManager = (AlarmManager) fragment.activity.getSystemService(Context.ALARM_SERVICE);
            // From Android 12, exact alarms need the user's grant. Without it, only a toast is
            // shown: nothing is scheduled, and the periodic work that the switch listener
            // cancelled is not enqueued again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
                Toast.makeText(fragment.activity, "Setting up permission alarms", Toast.LENGTH_SHORT).show();
            } else {
                Intent alarmIntent = new Intent(fragment.activity.getApplicationContext(), AlarmBroadcastReceiver.class);
                alarmIntent.setAction("example.alarmclock.DELIVER_ALARM");
                alarmIntent.setPackage(fragment.activity.getPackageName());
                alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                alarmIntent.putExtra("example.alarmclock.ALARM_DETAILS_BUNDLE", extrasToSendThroughPendingIntent);
                // The request code is read from the bundle under its id key. A PendingIntent with
                // the same code and intent fields matches one already pending, and
                // FLAG_UPDATE_CURRENT replaces that one's extras.
                int alarmId = extrasToSendThroughPendingIntent.getInt("example.clockapp.shakealarmclock.OLD_ALARM_ID");

                PendingIntent pendingAlarmIntent = PendingIntent.getBroadcast(fragment.activity.getApplicationContext(), alarmId, alarmIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // Seconds are set to zero so the alarm fires on the minute. setAlarmClock takes
                // epoch milliseconds, hence the factor of 1000.
                ZonedDateTime zonedDateTime = ZonedDateTime.of(nextAlarmFireDateTime.withSecond(0), ZoneId.systemDefault());

                alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(zonedDateTime.toEpochSecond() * 1000L, pendingAlarmIntent), pendingAlarmIntent);

                StringBuilder toastBuilder = new StringBuilder().append(fragment.getString(R.string.strings_alarm_remaining)).append(" ");
                // The current time is cut to the minute to line up with the fire time's zeroed
                // seconds.
                Duration remaining = Duration.between(ZonedDateTime.now(ZoneId.systemDefault()).withSecond(0).withNano(0), zonedDateTime);
                NumberFormat numberFormat = NumberFormat.getInstance();
                numberFormat.setGroupingUsed(false);
                // Splits the span into parts: 1 day 2 h 5 min gives days 1, hours 2 and minutes 5.
                // Grouping is off, so large counts print without separators.
                long days = remaining.toDays();
                Duration withoutDays = remaining.minusDays(days);
                long hours = withoutDays.toHours();
                long minutes = withoutDays.minusHours(hours).toMinutes();

                // days only when non-zero; hours when non-zero or when days are shown
                StringBuilder remainingBuilder = new StringBuilder();
                if (days != 0L) {
                    remainingBuilder.append(numberFormat.format(days)).append(" ")
                            .append(fragment.getResources().getString(R.string.strings_alarm_days)).append(", ");
                }
                // So 0 days 0 h 5 min shows only the minutes, while 2 days 0 h 7 min still shows
                // the zero hours.
                if (days != 0L || hours != 0L) {
                    remainingBuilder.append(numberFormat.format(hours)).append(" ")
                            .append(fragment.getResources().getString(R.string.strings_alarm_hours)).append(", ");
                }
                remainingBuilder.append(numberFormat.format(minutes)).append(" ")
                        .append(fragment.getResources().getString(R.string.strings_alarm_minutes));

                String toastText = toastBuilder.append(remainingBuilder.toString()).toString();
                Toast.makeText(fragment.activity, toastText, Toast.LENGTH_SHORT).show();

                // Enqueues again the periodic work that AlarmCheckedListener cancelled before
                // starting this task.
                AlarmScheduler.schedulePeriodicWork(fragment.activity);
            }
        }
    }
}
