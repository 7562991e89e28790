package velbevik.bpmonitor.bptracker.bloodpressure.alarm;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import java.text.DateFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.alarm.AlarmScheduler;
import app.alarm.AlarmTimeListener;
import app.alarm.ClickDispatcher;
import app.alarm.DeleteAlarmTask;

import app.ui.BaseActivity;

import databinding.ActivityCreateAlarmBinding;

import model.AlarmRecord;
import model.DeleteDialogData;

import app.dialog.ConfirmDialog;

import tasks.TaskRunner;

import util.ViewUtils;

/*
 * The Alarm Creation Activity. This is used by the user to create a new
 * alarm. The user can select the alarm days the alarm is to be repeated on,
 * the time at which the alarm is to be delivered and enter the title and
 * description of the alarm.
 * */
public class AlarmCreateActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    // These are the hours and minutes the user selects
    public int hour, minute;

    // The year, month and day (date) at which the alarm is set for first time
    public int year, month, day;

    public Toolbar toolbar;
    public TaskRunner alarmHelper;
    public TimePicker timePicker;

    /*
     * 0 Corresponds to Monday
     * 1 Corresponds to Tuesday
     * 2 Corresponds to Wednesday
     * 3 Corresponds to Thursday
     * 4 Corresponds to Friday
     * 5 Corresponds to Saturday
     * 6 Corresponds to Sunday
     * */
    public ArrayList<CheckBox> dayCheckBoxes = new ArrayList<>();

    /*
     * 0 Corresponds to Monday
     * 1 Corresponds to Tuesday
     * 2 Corresponds to Wednesday
     * 3 Corresponds to Thursday
     * 4 Corresponds to Friday
     * 5 Corresponds to Saturday
     * 6 Corresponds to Sunday
     * */
    public ArrayList<TextView> dayLabels = new ArrayList<>();

    // The checked repeat days, 1 = Monday ... 7 = Sunday
    public ArrayList<Integer> selectedDays = new ArrayList<>();

    public AlarmRecord editingAlarm;

    // Called when a new instance of this activity is created.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, because the base class runs the setup callbacks from there
        // and they need to know whether an alarm is being edited.
        editingAlarm = getIntent().getParcelableExtra("alarm");
        super.onCreate(savedInstanceState);
    }

    // Inflates the view binding of this screen
    @Override
    public final ViewBinding createBinding() {
        return ActivityCreateAlarmBinding.inflate(getLayoutInflater());
    }

    // This method binds the toolbar and the time picker to the class variables
    @Override
    public final void setupToolbar() {
        toolbar = (Toolbar) ((ActivityCreateAlarmBinding) binding).mViewToolbar.toolbar;
        timePicker = ((ActivityCreateAlarmBinding) binding).mTimePicker;
    }

    // This function looks after the action bar menu item click events
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // User selects the back arrow button on the top-left corner
        if (item.getItemId() == android.R.id.home) {
            // Call the onBackPressed() function
            this.onBackPressed();
        }

        // When the user selects the delete button on the action bar
        if (item.getItemId() == R.id.menu_delete) {

            // Create and show a delete confirmation dialog
            DeleteDialogData msg = new DeleteDialogData();
            msg.title = getString(R.string.string_bp_delete);
            msg.message = getString(R.string.string_note_delete_message);
            msg.confirmText = getString(R.string.string_bp_delete);

            Dialog eDlg = new ConfirmDialog(this, msg, () -> alarmHelper.execute(new DeleteAlarmTask(this, editingAlarm)));

            // A dialog shown on a finishing activity can throw, so it is skipped then and any
            // other failure is only logged.
            if (!isFinishing()) {
                try {
                    eDlg.show();
                } catch (Exception e) {
                    logger.log("" + e.getMessage());
                }
            }
        }
        // Every menu event is reported as handled, including ones that match neither item.
        return true;
    }

    @Override
    public final void setupListeners() {

        // Initialize the alarm helper object
        alarmHelper = new TaskRunner(this);
        alarmHelper.start();

        // Follows the device's 12 or 24 hour clock setting.
        timePicker.setIs24HourView(DateFormat.is24HourFormat(this));

        // Get a calendar object
        Calendar calendar = Calendar.getInstance();

        // Patterns for formatting the date and time
        SimpleDateFormat datePattern = new SimpleDateFormat("MMM dd, yyyy");
        // HH is the 24-hour field, whatever the device's clock setting.
        SimpleDateFormat timePattern = new SimpleDateFormat("HH:mm");

        if (editingAlarm != null) {
            year = editingAlarm.year;
            month = editingAlarm.month;
            day = editingAlarm.day;

            hour = editingAlarm.hour;
            minute = editingAlarm.minutes;
        } else {
            calendar.setTime(new Date());
            year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is 0-based, the same as the stored alarm month.
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);

            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
        }

        // Set before the listener is attached below, so these first values do not trigger a time
        // change callback.
        timePicker.setHour(hour);
        timePicker.setMinute(minute);

        // The time picker is for selecting the alarm time
        timePicker.setOnTimeChangedListener(new AlarmTimeListener(AlarmCreateActivity.this));

        // Clear the checkbox container and weekday abbreviation holder
        dayCheckBoxes.clear();
        dayLabels.clear();

        // Clear the selected days holder
        selectedDays.clear();

        // Collect the day abbreviation text views in array for ease of use
        dayLabels.add(((ActivityCreateAlarmBinding) binding).mTvMonday);
        dayLabels.add(((ActivityCreateAlarmBinding) binding).mTvTuesday);
        dayLabels.add(((ActivityCreateAlarmBinding) binding).mTvWednesday);
        dayLabels.add(((ActivityCreateAlarmBinding) binding).mTvThursday);
        dayLabels.add(((ActivityCreateAlarmBinding) binding).mTvFriday);
        dayLabels.add(((ActivityCreateAlarmBinding) binding).mTvSaturday);
        dayLabels.add(((ActivityCreateAlarmBinding) binding).mTvSunday);

        // Assign each day abbreviation TextViews their respective texts
        for (TextView tvDay : dayLabels) {
            // indexOf is used because the list holds distinct views, so each label's position is
            // its weekday position.
            int index = dayLabels.indexOf(tvDay) + 1;
            // Position i (0 = Monday) becomes i + 2, so Monday maps to Calendar.MONDAY (2); Sunday
            // at position 6 would give 8, past SATURDAY (7), so it wraps to Calendar.SUNDAY (1).
            if (++index > Calendar.SATURDAY) {
                index = Calendar.SUNDAY;
            }
            tvDay.setText(new DateFormatSymbols().getShortWeekdays()[index]);
        }

        // Collect the CheckBoxes in an array for ease of use
        dayCheckBoxes.add(((ActivityCreateAlarmBinding) binding).mChbMonday);
        dayCheckBoxes.add(((ActivityCreateAlarmBinding) binding).mChbTuesday);
        dayCheckBoxes.add(((ActivityCreateAlarmBinding) binding).mChbWednesday);
        dayCheckBoxes.add(((ActivityCreateAlarmBinding) binding).mChbThursday);
        dayCheckBoxes.add(((ActivityCreateAlarmBinding) binding).mChbFriday);
        dayCheckBoxes.add(((ActivityCreateAlarmBinding) binding).mChbSaturday);
        dayCheckBoxes.add(((ActivityCreateAlarmBinding) binding).mChbSunday);

        // Register to listen to day check box state change events
        for (CheckBox chb : dayCheckBoxes) {
            chb.setOnCheckedChangeListener(this);
        }

        // Fill in the views from the alarm being edited
        if (editingAlarm != null) {
            // An empty or missing repeatDays means the alarm does not repeat, and no day is
            // checked.
            if (editingAlarm.repeatDays != null && !TextUtils.isEmpty(editingAlarm.repeatDays)) {
                // The alarm repeats so parse the repeat days and check the days out
                List<String> repeatDays = Arrays.asList(editingAlarm.repeatDays.split("#"));

                ArrayList<Integer> alarmDays = new ArrayList<>();

                for (int i = 0; i < repeatDays.size(); ++i) {
                    String day = repeatDays.get(i);

                    if (day != null && !TextUtils.isEmpty(day)) {
                        // A non-numeric entry in repeatDays throws NumberFormatException and stops
                        // the screen from filling in.
                        alarmDays.add(Integer.parseInt(day));
                    }
                }

                // Put the alarm days in our selectedDays container
                selectedDays.addAll(alarmDays);
            }

            // Once our selectedDays contain the alarm's days, we can check them out
            if (!selectedDays.isEmpty()) {
                // Iterate through the selectedDays array and and mark each checkBox according to that
                for (int selectedDay : selectedDays) {
                    // Subtract 1 to find a match
                    dayCheckBoxes.get(selectedDay - 1).setChecked(true);
                }
            }

            ((ActivityCreateAlarmBinding) binding).mSpinnerAlarmType.setSelection(editingAlarm.alarmType);

            if (editingAlarm.message != null) {
                ((ActivityCreateAlarmBinding) binding).mEdtDes.setText(editingAlarm.message);
            }

            if (editingAlarm.title != null) {
                ((ActivityCreateAlarmBinding) binding).mEdtTitle.setText(editingAlarm.title);
            }

        } else {
            // With no alarm to edit, the type from the caller picks the preset texts; 0 and 1 fill
            // in a title and description, while any other value, including the default 2, leaves
            // the fields empty.
            int alarmType = getIntent().getIntExtra("alarm_type", 2);

            switch (alarmType) {
                case 0:
                    ((ActivityCreateAlarmBinding) binding).mEdtTitle.setText(getString(R.string.strings_alarm_bp_title));
                    ((ActivityCreateAlarmBinding) binding).mEdtDes.setText(getString(R.string.strings_alarm_bp_des));
                    break;
                case 1:
                    ((ActivityCreateAlarmBinding) binding).mEdtTitle.setText(getString(R.string.strings_alarm_medicine_title));
                    ((ActivityCreateAlarmBinding) binding).mEdtDes.setText(getString(R.string.strings_alarm_medicine_des));
                    break;
                default:
                    break;
            }
        }
        // Forces onPrepareOptionsMenu to run again, so the delete action shows only once an alarm
        // is being edited.
        invalidateOptionsMenu();
    }

    @Override
    public final void setupViews() {
        ViewUtils.setupActionBar(toolbar, this);
        toolbar.setTitle(getString(R.string.strings_alarm_header));
    }

    @Override
    public final void onPermissionGranted() {

    }

    @Override
    public final void loadData() {
        ((ActivityCreateAlarmBinding) binding).mTvSave.setOnClickListener(new ClickDispatcher(this, 1));
    }

    // This method schedules the given alarm and shows how long until it rings
    public static void scheduleAlarm(AlarmCreateActivity context, AlarmRecord alarm) {
        AlarmScheduler.cancelAlarmWork(context);

        // Read the stored repeat days (1 = Monday ... 7 = Sunday), the numbering nextAlarmTime uses
        ArrayList<Integer> mRepeatDays = new ArrayList<>();
        if (alarm.repeatDays != null && !TextUtils.isEmpty(alarm.repeatDays)) {
            List<String> dayStrings = Arrays.asList(alarm.repeatDays.split("#"));
            for (int i = 0; i < dayStrings.size(); ++i) {
                String day = dayStrings.get(i);

                if (day != null && !TextUtils.isEmpty(day)) {
                    // Find out the day and add it to the repeat days array
                    mRepeatDays.add(Integer.parseInt(day));
                }
            }
        }

        // Work out when the alarm should ring next
        LocalDateTime nextAlarmTime = AlarmScheduler.nextAlarmTime(
                LocalDate.of(
                        alarm.year,
                        alarm.month + 1,
                        alarm.day
                ),
                LocalTime.of(
                        alarm.hour,
                        alarm.minutes
                ),
                alarm.repeatOn,
                mRepeatDays
        );

        // Pack up all the information neatly
        Bundle bundle = alarm.toBundle();
        bundle.putSerializable("com.example.reminders.ALARM_DATE_TIME", nextAlarmTime);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // From Android 12 on, exact alarms need the user's permission; without it nothing is
        // scheduled and only a toast is shown.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            Toast.makeText(context, "Setting up permission alarms", Toast.LENGTH_SHORT).show();
        } else {

            // The broadcast goes to our own receiver
            Intent deliveryReceiver = new Intent(context.getApplicationContext(), AlarmBroadcastReceiver.class);

            deliveryReceiver.setAction("example.alarmclock.DELIVER_ALARM");
            deliveryReceiver.setPackage(context.getPackageName());

            // We need to pass it the alarm bundle
            deliveryReceiver.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            deliveryReceiver.putExtra("example.alarmclock.ALARM_DETAILS_BUNDLE", bundle);

            // Schedule the alarm with the alarm manager
            int requestCode = bundle.getInt("example.clockapp.shakealarmclock.OLD_ALARM_ID");

            PendingIntent pendingDelivery = PendingIntent.getBroadcast(
                    context.getApplicationContext(),
                    requestCode,
                    deliveryReceiver,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );

            // Seconds are dropped so the alarm fires on the minute boundary, and the delay shown
            // to the user is measured between whole minutes.
            ZonedDateTime triggerTime = ZonedDateTime.of(
                    nextAlarmTime.withSecond(0),
                    ZoneId.systemDefault()
            );
            alarmManager.setAlarmClock(
                    new AlarmManager.AlarmClockInfo(
                            (triggerTime.toEpochSecond() * 1000),
                            pendingDelivery
                    ),
                    pendingDelivery
            );

            StringBuilder message = new StringBuilder();
            message.append(context.getString(R.string.strings_alarm_remaining)).append(" ");

            Duration between = Duration.between(
                    ZonedDateTime.now(ZoneId.systemDefault()).withSecond(0).withNano(0),
                    triggerTime
            );

            NumberFormat numberFormat = NumberFormat.getInstance();
            // Grouping is off so that large counts print as plain digits without separators.
            numberFormat.setGroupingUsed(false);

            // The whole days are taken off first, then the hours, leaving the minutes; for example
            // 1 day 3 h 20 min shows as "1 days, 3 hours, 20 minutes".
            long days = between.toDays();
            between = between.minusDays(days);

            long hours = between.toHours();

            long minutes = between.minusHours(hours).toMinutes();

            // The hours part is shown whenever days are shown, even when it is zero, so "2 days, 0
            // hours, 5 minutes" keeps its form.
            if (days != 0 || hours != 0) {
                if (days != 0) {
                    message.append(numberFormat.format(days))
                            .append(" ")
                            .append(context.getResources().getString(R.string.strings_alarm_days))
                            .append(", ");
                }
                message.append(numberFormat.format(hours))
                        .append(" ").append(context.getResources().getString(R.string.strings_alarm_hours))
                        .append(", ");
            }

            message.append(numberFormat.format(minutes))
                    .append(" ")
                    .append(context.getResources().getString(R.string.strings_alarm_minutes));

            Toast.makeText(context, message.toString(), Toast.LENGTH_SHORT).show();

            AlarmScheduler.schedulePeriodicWork(context);
        }
    }

    /**
     * Runs when user selects or un-selects a day
     */
    @Override
    public final void onCheckedChanged(CompoundButton chkBox, boolean state) {
        // Add 1 to the index to get the day number
        int selectedDay = dayCheckBoxes.indexOf(chkBox) + 1;

        if (state) {
            // We need to add it to the selected day list if it isn't a member yet
            if (!selectedDays.contains(selectedDay)) {
                selectedDays.add(selectedDay);
            }
        } else {
            // We need to remove it from the selectedDays day list if it's a member yet
            ArrayList<Integer> alarmDays = Objects.requireNonNull(
                    selectedDays,
                    "Repeat days array list was null!"
            );

            // selectedDays holds Integer objects, so indexOf searches for the day value and
            // returns its position; the remove below then works on that position rather than on
            // the day number.
            int dayIndex = alarmDays.indexOf(dayCheckBoxes.indexOf(chkBox) + 1);

            if (dayIndex != -1) {
                // The argument is an int position, so this removes by index, not by value.
                selectedDays.remove(dayIndex);
            }
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_delete, menu);
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // If this is a new alarm, hide the delete action
        MenuItem mDelete = menu.findItem(R.id.menu_delete);

        if (mDelete != null) {
            // The delete action only applies to an alarm that already exists.
            mDelete.setVisible(editingAlarm != null);
        }
        return super.onPrepareOptionsMenu(menu);
    }

}
