/*
 * Robolectric tests that follow a reminder from arming through ringing. When the alarm fires, a
 * service is started; the full-screen intent of its foreground notification opens the ring screen,
 * where cancel or snooze is pressed. The tests also run the worker that re-arms enabled alarms and
 * reports a missing exact-alarm permission, and they check AlarmScheduler.nextAlarmTime for
 * one-shot and weekly reminders. setUp resets the database singleton, the work manager and the
 * services' static running flags, because those outlive a single test. The helpers fire, ring and
 * screen are chained in that order, each taking the previous step's result.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;

import alarm.ReminderFragmentTest;
import app.alarm.AlarmScheduler;
import app.data.DatabaseHelper;
import model.AlarmRecord;
import velbevik.bpmonitor.bptracker.bloodpressure.R;

/** An armed reminder rings (receiver -> ring service -> ring screen), snoozes, and is re-armed by the worker. */
@RunWith(RobolectricTestRunner.class)
public class AlarmRingTest {
    Application app;
    ShadowAlarmManager alarms;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        DatabaseHelper.sInstance = null;
        ReminderFragmentTest.resetWorkManager();
        // These running flags are static, so a test that ends mid-ring would otherwise leave them
        // true for the next test.
        Service_RingAlarm.isRunning = Service_SnoozeAlarm.isRunning = false;
        // Exact alarms are allowed by default here; one test turns this off and on again to reach
        // the permission path.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** Fires the alarm armed for this id and returns the service intent the receiver started. */
    Intent fire(AlarmRecord alarm) {
        // Only alarms whose PendingIntent request code equals the alarm id are fired, so other
        // armed alarms stay pending.
        for (ShadowAlarmManager.ScheduledAlarm armed : alarms.getScheduledAlarms()) {
            if (shadowOf(armed.operation).getRequestCode() == (int) alarm.id) alarms.fireAlarm(armed);
        }
        // Idling runs the fired alarm's work, so its started service is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedService();
    }

    Service_RingAlarm ring(Intent intent) {
        assertEquals(Service_RingAlarm.class.getName(), intent.getComponent().getClassName());
        // create followed by startCommand with start id 1 delivers the intent the way the system
        // would start the service.
        return Robolectric.buildService(Service_RingAlarm.class, intent).create().startCommand(0, 1).get();
    }

    Activity_RingAlarm screen(Service_RingAlarm service) {
        // The ring screen is reached as the system would reach it, through the full-screen
        // PendingIntent of the last foreground notification.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        Intent shown = shadowOf(notification.fullScreenIntent).getSavedIntent();
        return Robolectric.buildActivity(Activity_RingAlarm.class, shown).setup().get();
    }

    Worker_ActivateAlarms worker() {
        // The parameters are built by hand so the worker can be constructed directly and doWork
        // called synchronously, without going through WorkManager scheduling.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, Executors.newSingleThreadExecutor(),
                new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), WorkerFactory.getDefaultWorkerFactory(), null, null);
        return new Worker_ActivateAlarms(app, params);
    }

    @Test
    public void itRingsAndCancelSwitchesAOneShotOff() throws Exception {
        // Two alarms are armed so the test can check that cancelling one leaves the other's
        // enabled flag alone.
        AlarmRecord other = ReminderFragmentTest.insert("Other", 9, 0, null, true);
        AlarmRecord alarm = ReminderFragmentTest.insert("Take pills", 7, 30, null, true);
        Service_UpdateAlarm.setAlarm(app, other, null);
        Service_UpdateAlarm.setAlarm(app, alarm, null);
        assertEquals(2, alarms.getScheduledAlarms().size());

        Intent started = fire(alarm);
        Service_RingAlarm service = ring(started);
        assertTrue(Service_RingAlarm.isRunning);
        assertEquals((int) alarm.id, Service_RingAlarm.alarmId);
        assertEquals(Service_RingAlarm.NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());

        Activity_RingAlarm screen = screen(service);
        assertEquals("Take pills", ((TextView) screen.findViewById(R.id.mTvTitle)).getText().toString());
        // Cancel finishes the screen, and after idling the service is expected to have stopped
        // itself; onDestroy is then called directly so that the running flag is cleared, as the
        // next check expects.
        screen.findViewById(R.id.mTvCancel).performClick();
        assertTrue(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
        service.onDestroy();
        assertFalse(Service_RingAlarm.isRunning);
        // A one-shot alarm, with no repeat days, is switched off in the database after cancel,
        // while the other alarm stays on.
        assertFalse(DatabaseHelper.getInstance(app).queryAlarm(alarm.id).alarmOn);
        assertTrue(DatabaseHelper.getInstance(app).queryAlarm(other.id).alarmOn);
    }

    @Test
    public void cancelArmsARepeatingOneForItsNextDay() {
        // The repeat string "#7" and the list [7] both give day 7, which the later check reads as
        // Sunday in ISO numbering, where Monday is 1.
        AlarmRecord alarm = ReminderFragmentTest.insert("Every Sunday", 20, 0, "#7", true);
        Service_UpdateAlarm.setAlarm(app, alarm, new ArrayList<>(List.of(7)));
        Service_RingAlarm service = ring(fire(alarm));
        screen(service).findViewById(R.id.mTvCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DatabaseHelper.getInstance(app).queryAlarm(alarm.id).alarmOn);
        // A repeating alarm stays enabled after cancel and is armed again; peekNextScheduledAlarm
        // reads the earliest armed alarm without removing it.
        long next = alarms.peekNextScheduledAlarm().getTriggerAtMs();
        assertEquals(DayOfWeek.SUNDAY, java.time.Instant.ofEpochMilli(next).atZone(java.time.ZoneId.systemDefault()).getDayOfWeek());
        service.onDestroy();
    }

    @Test
    public void snoozeRingsAgainAfterItsInterval() {
        AlarmRecord alarm = ReminderFragmentTest.insert("Nap", 13, 0, null, true);
        Service_UpdateAlarm.setAlarm(app, alarm, null);
        Service_RingAlarm ringing = ring(fire(alarm));
        screen(ringing).findViewById(R.id.snoozeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(ringing).isStoppedBySelf());
        ringing.onDestroy();

        Intent snooze = shadowOf(app).getNextStartedService();
        assertEquals(Service_SnoozeAlarm.class.getName(), snooze.getComponent().getClassName());
        Service_SnoozeAlarm snoozing = Robolectric.buildService(Service_SnoozeAlarm.class, snooze).create().startCommand(0, 1).get();
        assertEquals((int) alarm.id, Service_SnoozeAlarm.alarmId);
        // Advancing the looper clock by SNOOZE_MINUTES runs the snooze's delayed work, which
        // starts the ring service again with the alarm's details bundle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(Service_SnoozeAlarm.SNOOZE_MINUTES));
        Intent again = shadowOf(app).getNextStartedService();
        assertEquals(Service_RingAlarm.class.getName(), again.getComponent().getClassName());
        assertEquals("Nap", again.getBundleExtra("example.alarmclock.ALARM_DETAILS_BUNDLE").getString("example.clockapp.shakealarmclock.ALARM_TITLE"));
        snoozing.onDestroy();
        assertFalse(Service_SnoozeAlarm.isRunning);
    }

    @Test
    public void workerArmsMissingAlarmsOnceOrAsksForThePermission() throws Exception {
        // "#1#5" marks Monday and Friday; the database holds an enabled repeating alarm, a
        // disabled one and an enabled one-shot at 00:01.
        AlarmRecord alarm = ReminderFragmentTest.insert("Night", 22, 0, "#1#5", true);
        ReminderFragmentTest.insert("Off", 6, 0, null, false);
        AlarmRecord oneShot = ReminderFragmentTest.insert("Today", 0, 1, null, true);
        // Two runs still leave exactly two armed alarms, so running again adds no duplicates and
        // the disabled alarm is never armed.
        assertEquals(ListenableWorker.Result.success(), worker().doWork());
        assertEquals(ListenableWorker.Result.success(), worker().doWork());
        assertEquals(2, alarms.getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm armed : alarms.getScheduledAlarms()) {
            // Even the 00:01 one-shot, whose time today has normally passed, must be armed at a
            // future moment.
            assertTrue(armed.getTriggerAtMs() > System.currentTimeMillis());
        }
        ((android.database.sqlite.SQLiteDatabase) DatabaseHelper.getInstance(app).database).delete("Alarm", "id = ?", new String[]{"" + oneShot.id});
        alarms.getNextScheduledAlarm();
        alarms.getNextScheduledAlarm();

        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        // Without the exact-alarm permission the worker fails and posts a notification whose first
        // action opens the permission screen.
        assertEquals(ListenableWorker.Result.failure(), worker().doWork());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification error = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("623", error.getChannelId());
        Intent open = shadowOf(error.actions[0].actionIntent).getSavedIntent();
        assertEquals(Activity_RequestPerm.class.getName(), open.getComponent().getClassName());

        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // With the permission restored, the permission screen is expected to show its granted text
        // and start the update service.
        Activity_RequestPerm screen = Robolectric.buildActivity(Activity_RequestPerm.class, open).setup().get();
        assertEquals(View.VISIBLE, screen.permGivenText.getVisibility());
        assertEquals(app.getString(R.string.dialog_permissions_request), screen.getSupportActionBar().getTitle().toString());
        Intent update = shadowOf(app).getNextStartedService();
        assertEquals(Service_UpdateAlarm.class.getName(), update.getComponent().getClassName());
        Robolectric.buildService(Service_UpdateAlarm.class, update).create().startCommand(0, 1);
        // Polls until exactly one alarm is armed: the enabled repeating one, since the one-shot
        // was deleted and the other is off.
        ReminderFragmentTest.waitFor(() -> alarms.getScheduledAlarms().size() == 1);
        AlarmManager.AlarmClockInfo armed = alarms.peekNextScheduledAlarm().getAlarmClockInfo();
        DayOfWeek day = java.time.Instant.ofEpochMilli(armed.getTriggerTime()).atZone(java.time.ZoneId.systemDefault()).getDayOfWeek();
        assertTrue(day == DayOfWeek.MONDAY || day == DayOfWeek.FRIDAY);
        // The armed alarm's show intent carries the alarm id as its request code, the same match
        // that fire relies on.
        assertEquals((int) alarm.id, shadowOf(armed.getShowIntent()).getRequestCode());
    }

    @Test
    public void nextAlarmTimeForOneShotAndRepeatingReminders() {
        // Times are taken from the real clock with a two-minute margin on either side, so each
        // case is clearly in the future or clearly past whenever the test runs.
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime ahead = now.plusMinutes(2);
        LocalDateTime behind = now.minusMinutes(2);
        // A future time today keeps its date, and seconds and nanos are dropped, so results are
        // whole minutes.
        assertEquals(ahead.withSecond(0).withNano(0),
                AlarmScheduler.nextAlarmTime(ahead.toLocalDate(), ahead.toLocalTime(), false, null));
        // a one-shot time gone, just now or days ago, comes the next time the clock shows it
        for (int daysAgo : new int[]{0, 5}) {
            // For example, at 10:00 the past time is 09:58, and a one-shot dated today or five
            // days back both come out as tomorrow at 09:58.
            assertEquals(behind.plusDays(1).withSecond(0).withNano(0),
                    AlarmScheduler.nextAlarmTime(behind.toLocalDate().minusDays(daysAgo), behind.toLocalTime(), false, null));
        }

        int today = behind.getDayOfWeek().getValue();
        // today's day with the time gone: the same day next week
        LocalDateTime sameDay = AlarmScheduler.nextAlarmTime(LocalDate.MIN, behind.toLocalTime(), true, new ArrayList<>(List.of(today)));
        assertEquals(behind.toLocalDate().plusDays(7), sameDay.toLocalDate());
        // yesterday's day comes six days on, across the week's end
        int yesterday = today == 1 ? 7 : today - 1;
        // With today's time already gone, today would be seven days away, so yesterday's weekday,
        // six days ahead, is the earliest.
        LocalDateTime wrapped = AlarmScheduler.nextAlarmTime(LocalDate.MIN, behind.toLocalTime(), true, new ArrayList<>(List.of(today, yesterday)));
        assertEquals(behind.toLocalDate().plusDays(6), wrapped.toLocalDate());
        // For each single weekday at a time two minutes ahead, the result falls on that weekday
        // within the coming seven days.
        for (int day = 1; day <= 7; day++) {
            LocalDateTime next = AlarmScheduler.nextAlarmTime(LocalDate.MIN, ahead.toLocalTime(), true, new ArrayList<>(List.of(day)));
            assertEquals(DayOfWeek.of(day), next.getDayOfWeek());
            assertTrue(next.isAfter(now) && next.isBefore(now.plusDays(7)));
        }
    }
}
