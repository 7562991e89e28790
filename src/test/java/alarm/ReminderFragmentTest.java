/*
 * Drives the Alarm tab of MainActivity and AlarmCreateActivity under Robolectric, against the real
 * database, the shadowed AlarmManager and WorkManager. setUp clears the DatabaseHelper and
 * WorkManager singletons and allows exact alarms. Rows come in through insert, the tab opens
 * through openTab, and waitFor idles the main looper until work done on background threads is
 * visible. Each test then checks the list rows, the armed trigger time and extras, the enqueued
 * unique work or the stopped ring service.
 */
package alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormatSymbols;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.data.DatabaseHelper;
import databinding.ActivityCreateAlarmBinding;
import databinding.ActivityMainBinding;
import databinding.FragmentReminderBinding;
import model.AlarmRecord;
import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.alarm.AlarmCreateActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.alarm.Service_RingAlarm;
import velbevik.bpmonitor.bptracker.bloodpressure.alarm.Service_UpdateAlarm;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.MainActivity;

/** The Alarm tab: list, add, edit, delete and switch, on the real screens, AlarmManager and WorkManager. */
@RunWith(RobolectricTestRunner.class)
public class ReminderFragmentTest {
    /**
     * Extra key under which setAlarm stores the alarm's bundle in its PendingIntent.
     */
    static final String DETAILS = "example.alarmclock.ALARM_DETAILS_BUNDLE";
    Application app;
    ShadowAlarmManager alarms;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Dropping the singleton makes the next getInstance open this test's database.
        DatabaseHelper.sInstance = null;
        resetWorkManager();
        // Without this, setAlarm returns before arming on API 31 and later.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** WorkManager keeps its instance in statics; each test's application gets a fresh one. */
    public static void resetWorkManager() throws Exception {
        // Both static instances are cleared by reflection, so getInstance builds a new WorkManager
        // for the current application instead of reusing one bound to an earlier test's
        // application.
        for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            java.lang.reflect.Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about five seconds, idling the main looper each
     * round so results posted from worker threads arrive; fails if the condition never holds.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A row as the editor writes it, dated today. */
    public static AlarmRecord insert(String title, int hour, int minute, String days, boolean on) {
        AlarmRecord alarm = new AlarmRecord();
        Calendar today = Calendar.getInstance();
        alarm.title = title; alarm.hour = hour; alarm.minutes = minute; alarm.alarmOn = on;
        // Stores the month as Calendar gives it, zero-based; setAlarm turns it into a 1-based
        // LocalDate month.
        alarm.year = today.get(Calendar.YEAR); alarm.month = today.get(Calendar.MONTH); alarm.day = today.get(Calendar.DAY_OF_MONTH);
        // Days use 1 for Monday through 7 for Sunday, as the tests below show; null days means a
        // one-shot alarm.
        alarm.repeatDays = days; alarm.repeatOn = days != null;
        DatabaseHelper helper = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        // Inserts straight into the table, so nothing is armed unless the test calls setAlarm.
        alarm.id = ((SQLiteDatabase) helper.database).insert("Alarm", null, DatabaseHelper.toAlarmValues(alarm));
        return alarm;
    }

    ReminderFragment openTab() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ActivityMainBinding) main.binding).mViewMenu.mTvTabAlarm.performClick();
        // Lets the fragment transaction from the tab click run before the fragment is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ReminderFragment fragment = (ReminderFragment) main.getCurrentFragment();
        // Loading ends when the progress bar is gone; only then are the adapter and views read.
        waitFor(() -> fragment.binding.mProgressBar.getVisibility() == View.GONE);
        return fragment;
    }

    View row(ReminderFragment fragment, int position) {
        View view = fragment.recyclerView.getChildAt(position);
        view.measure(0, 0);
        return view;
    }

    String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    AlarmCreateActivity editor(Intent intent) {
        return Robolectric.buildActivity(AlarmCreateActivity.class, intent).setup().get();
    }

    List<WorkInfo> work() throws Exception {
        // Infos for the unique work name the editor enqueues; get() blocks on the future.
        return WorkManager.getInstance(app).getWorkInfosForUniqueWork("example.clockapp.WORK_ACTIVATE_ALARMS").get();
    }

    @Test
    public void listShowsRowsOrTheNoDataView() throws Exception {
        // A fresh database gives the no-data view and an empty adapter.
        ReminderFragment empty = openTab();
        assertEquals(View.VISIBLE, empty.binding.mViewNoData.getVisibility());
        assertEquals(0, empty.adapter.getItemCount());

        // The rows appear in the order inserted here: a one-shot alarm switched off, one for every
        // day, and one for Saturday and Sunday.
        insert("Pills", 7, 5, null, false);
        insert("Pressure", 21, 30, "#1#2#3#4#5#6#7", true);
        insert("Weekend", 9, 0, "#6#7", true);
        ReminderFragment fragment = openTab();
        assertEquals(View.GONE, fragment.binding.mViewNoData.getVisibility());
        assertEquals(3, fragment.recyclerView.getChildCount());
        View first = row(fragment, 0);
        assertEquals("Pills", text(first, R.id.mTvTitle));
        // Hour and minute are zero-padded: 7 and 5 show as 07:05.
        assertEquals("07:05", text(first, R.id.mTvTime));
        assertFalse(((android.widget.CompoundButton) first.findViewById(R.id.mSwitchCompat)).isChecked());
        // All seven days show as the daily string rather than a list of names.
        assertEquals(app.getString(R.string.strings_alarm_every_daily), text(row(fragment, 1), R.id.mTvDetail));
        String[] names = new DateFormatSymbols().getShortWeekdays();
        // #6#7 shows the locale's short names for days 6 and 7, joined by a comma and a space.
        assertEquals(names[Calendar.SATURDAY] + ", " + names[Calendar.SUNDAY], text(row(fragment, 2), R.id.mTvDetail));
        assertTrue(((android.widget.CompoundButton) row(fragment, 2).findViewById(R.id.mSwitchCompat)).isChecked());
        // a row that showed days, reused for a reminder without them, shows none
        AlarmListAdapter.AlarmViewHolder reused = (AlarmListAdapter.AlarmViewHolder) fragment.recyclerView.getChildViewHolder(row(fragment, 2));
        fragment.adapter.bindViewHolder(reused, 0);
        assertEquals("", text(reused.itemView, R.id.mTvDetail));
    }

    @Test
    public void addThroughTheTypeSheetArmsTheAlarmAndReloadsTheList() throws Exception {
        ReminderFragment fragment = openTab();
        // the add button's icon stands apart from the button
        assertNotEquals(fragment.binding.mFloatingActionButton.getBackgroundTintList().getDefaultColor(),
                fragment.binding.mFloatingActionButton.getImageTintList().getDefaultColor());
        // The BP tile of the type sheet closes the sheet and starts the editor for a result with
        // alarm_type 0.
        fragment.binding.mFloatingActionButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.mViewBP).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(0, started.getIntExtra("alarm_type", -1));

        AlarmCreateActivity create = editor(started);
        ActivityCreateAlarmBinding b = (ActivityCreateAlarmBinding) create.binding;
        // Type 0 opens with the BP default title.
        assertEquals(app.getString(R.string.strings_alarm_bp_title), b.mEdtTitle.getText().toString());
        // A blank title sets an error on the field and keeps the editor open.
        b.mEdtTitle.setText("  ");
        b.mTvSave.performClick();
        assertNotNull(b.mEdtTitle.getError());
        assertFalse(create.isFinishing());

        b.mEdtTitle.setText("Morning check");
        b.mTimePicker.setHour(6);
        b.mTimePicker.setMinute(45);
        b.mChbMonday.setChecked(true);
        // Spinner position 2 is saved as alarmType 2.
        b.mSpinnerAlarmType.setSelection(2);
        b.mTvSave.performClick();
        waitFor(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        // The toast reports the time left, beginning with the remaining-time string.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.strings_alarm_remaining)));

        AlarmRecord saved = (AlarmRecord) DatabaseHelper.getInstance(app).getEnabledAlarms().get(0);
        assertEquals("Morning check", saved.title);
        // Monday alone is stored as #1.
        assertEquals("#1", saved.repeatDays);
        assertEquals(2, saved.alarmType);
        ShadowAlarmManager.ScheduledAlarm armed = alarms.peekNextScheduledAlarm();
        java.time.ZonedDateTime at = Instant.ofEpochMilli(armed.getTriggerAtMs()).atZone(ZoneId.systemDefault());
        // With Monday as the only day, the trigger falls on a Monday at 06:45 local time.
        assertEquals(DayOfWeek.MONDAY, at.getDayOfWeek());
        assertEquals(6, at.getHour());
        assertEquals(45, at.getMinute());
        // Saving also enqueues exactly one job under the unique work name.
        assertEquals(1, work().size());
        assertEquals(WorkInfo.State.ENQUEUED, work().get(0).getState());

        // Handing RESULT_OK back to MainActivity makes the tab reload its list.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, create.getIntent());
        waitFor(() -> fragment.adapter.getItemCount() == 1);
        assertEquals(View.GONE, fragment.binding.mViewNoData.getVisibility());
    }

    @Test
    public void editSavesTheRowAndReArmsWithTheNewData() throws Exception {
        AlarmRecord alarm = insert("Old", 8, 0, null, true);
        // The alarm is armed once before editing, so the count below shows that re-arming replaced
        // it rather than adding a second alarm.
        Service_UpdateAlarm.setAlarm(app, alarm, null);
        ReminderFragment fragment = openTab();
        row(fragment, 0).findViewById(R.id.mViewContent).performClick();
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        AlarmCreateActivity edit = editor(started);
        ActivityCreateAlarmBinding b = (ActivityCreateAlarmBinding) edit.binding;
        assertEquals("Old", b.mEdtTitle.getText().toString());
        b.mEdtTitle.setText("New");
        b.mTimePicker.setHour(23);
        b.mTimePicker.setMinute(59);
        b.mTvSave.performClick();
        waitFor(edit::isFinishing);

        AlarmRecord saved = DatabaseHelper.getInstance(app).queryAlarm(alarm.id);
        assertEquals("New", saved.title);
        assertEquals(23, saved.hour);
        // Only one alarm: the same request code and receiver identify the old PendingIntent, which
        // is updated in place.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm armed = alarms.peekNextScheduledAlarm();
        assertEquals(59, Instant.ofEpochMilli(armed.getTriggerAtMs()).atZone(ZoneId.systemDefault()).getMinute());
        // The armed intent carries the edited title and the row id under OLD_ALARM_ID.
        Bundle details = shadowOf(armed.operation).getSavedIntent().getBundleExtra(DETAILS);
        assertEquals("New", details.getString("example.clockapp.shakealarmclock.ALARM_TITLE"));
        assertEquals((int) alarm.id, details.getInt("example.clockapp.shakealarmclock.OLD_ALARM_ID"));
    }

    @Test
    public void deleteAfterConfirmRemovesTheRowCancelsAndStopsItsRinging() throws Exception {
        AlarmRecord alarm = insert("Gone", 8, 0, null, true);
        Service_UpdateAlarm.setAlarm(app, alarm, null);
        // Makes the editor see this alarm as ringing, so deleting it must stop Service_RingAlarm.
        Service_RingAlarm.isRunning = true;
        Service_RingAlarm.alarmId = (int) alarm.id;
        AlarmCreateActivity edit = editor(new Intent(app, AlarmCreateActivity.class).putExtra("alarm", alarm));
        shadowOf(edit).clickMenuItem(R.id.menu_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvOK).performClick();
        waitFor(edit::isFinishing);
        // Resets the static flag so later tests do not see a ringing alarm.
        Service_RingAlarm.isRunning = false;

        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertNull(DatabaseHelper.getInstance(app).queryAlarm(alarm.id));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        // Deleting sent a stop for the ring service.
        assertEquals(Service_RingAlarm.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void switchOffCancelsAndOnArmsAgain() throws Exception {
        // #3 is Wednesday; the same day goes in as the list setAlarm needs.
        AlarmRecord alarm = insert("Daily", 10, 15, "#3", true);
        Service_UpdateAlarm.setAlarm(app, alarm, new java.util.ArrayList<>(List.of(3)));
        ReminderFragment fragment = openTab();
        View toggle = row(fragment, 0).findViewById(R.id.mSwitchCompat);

        // A touch-down comes before the click, as a finger on the switch would give.
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        toggle.performClick();
        waitFor(() -> fragment.binding.mProgressBar.getVisibility() == View.GONE);
        assertFalse(DatabaseHelper.getInstance(app).queryAlarm(alarm.id).alarmOn);
        // Switching off writes alarmOn false and cancels the armed alarm.
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // The list reloads after the change, so the switch is looked up again from the bound
        // holder.
        toggle = fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mSwitchCompat);
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        toggle.performClick();
        waitFor(() -> !alarms.getScheduledAlarms().isEmpty());
        assertTrue(DatabaseHelper.getInstance(app).queryAlarm(alarm.id).alarmOn);
        java.time.ZonedDateTime at = Instant.ofEpochMilli(alarms.peekNextScheduledAlarm().getTriggerAtMs()).atZone(ZoneId.systemDefault());
        // Switching back on re-arms for the next Wednesday.
        assertEquals(DayOfWeek.WEDNESDAY, at.getDayOfWeek());
    }

    @Test
    public void repeatDaysRoundTripThroughTheEditor() throws Exception {
        // Type 2 opens with an empty title, unlike type 0.
        AlarmCreateActivity create = editor(new Intent(app, AlarmCreateActivity.class).putExtra("alarm_type", 2));
        ActivityCreateAlarmBinding b = (ActivityCreateAlarmBinding) create.binding;
        assertEquals("", b.mEdtTitle.getText().toString());
        b.mEdtTitle.setText("Both ends");
        // Clicks Sunday, Monday, then Wednesday on and off; the stored string lists days by
        // number, #1#7, not in click order.
        b.mChbSunday.setChecked(true);
        b.mChbMonday.setChecked(true);
        b.mChbWednesday.setChecked(true);
        b.mChbWednesday.setChecked(false);
        b.mTvSave.performClick();
        waitFor(create::isFinishing);

        AlarmRecord saved = (AlarmRecord) DatabaseHelper.getInstance(app).getEnabledAlarms().get(0);
        assertEquals("#1#7", saved.repeatDays);
        assertTrue(saved.repeatOn);
        // Opening the saved row sets the boxes from its day string again.
        ActivityCreateAlarmBinding again = (ActivityCreateAlarmBinding) editor(
                new Intent(app, AlarmCreateActivity.class).putExtra("alarm", saved)).binding;
        assertTrue(again.mChbMonday.isChecked());
        assertTrue(again.mChbSunday.isChecked());
        assertFalse(again.mChbWednesday.isChecked());
        String[] names = new DateFormatSymbols().getShortWeekdays();
        // Day labels use the locale's short weekday names.
        assertEquals(names[Calendar.MONDAY], again.mTvMonday.getText().toString());
        assertEquals(names[Calendar.SUNDAY], again.mTvSunday.getText().toString());
    }
}
