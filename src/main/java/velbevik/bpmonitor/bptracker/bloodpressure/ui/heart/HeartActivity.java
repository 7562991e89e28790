/*
 * Screen for entering a new heart-rate record or editing one passed in the launch intent under
 * "heart". It fills wheel pickers for heart rate, age and gender, shows the record's date and time
 * (or the current ones), and colours a result panel by heart-rate band through updateRange. The
 * notes list is shared with a background task that fills it and with the adapter that displays it.
 * setupToolbar caches views that setupListeners and updateRange later use, so it must run before
 * them. Listener classes receive this activity and work through its public fields.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ui.heart;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import tasks.TaskRunner;
import app.ui.BaseActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.bp.NoteAdapter;
import app.binding.HeartLayoutBinding;
import app.dialog.ConfirmDialog;
import app.dialog.HeartRateDialog;
import app.dialog.RateDialog;
import app.heart.callbacks.HeartClickListener;
import app.heart.callbacks.HeartNoteToggleListener;
import app.heart.callbacks.HeartNotesCallbacks;
import app.heart.callbacks.LoadNotesTask;
import app.heart.callbacks.AgePickerListener;
import app.heart.callbacks.GenderPickerListener;
import app.heart.callbacks.HeartRatePickerListener;
import model.DeleteDialogData;
import model.HeartRecord;
import app.prefs.PreferenceStore;
import util.ViewUtils;

/**
 * Fields are public because the listener, task and callback classes built with this activity read
 * and write them.
 */
public class HeartActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public NoteAdapter noteAdapter;
    /**
     * Raw list that is the same instance handed to NoteAdapter and filled by LoadNotesTask, so it
     * must never be reassigned.
     */
    public final ArrayList notes = new ArrayList<>();
    /**
     * Each value list is cleared before it is filled in setupListeners, so a second call rebuilds
     * it instead of appending duplicates.
     */
    public final ArrayList<Integer> heartRateValues = new ArrayList<>();
    public final ArrayList<Integer> ageValues = new ArrayList<>();
    public final ArrayList<String> genderValues = new ArrayList<>();
    public Toolbar toolbar;
    public TextView rangeText;
    public WheelView heartWheel;
    public SeekBar seekBar;
    public RateDialog rateDialog;
    public TaskRunner dataLoader;
    /**
     * Taken from a Calendar, so month is zero-based and hour uses the 24-hour field.
     */
    public int year, month, day, hour, minute;
    public int selectedHeartRate = 0;
    public int selectedAge = 0;
    public int selectedGender = 0;
    public static final int DEFAULT_GENDER;
    /**
     * Null means a new record. When set, it drives the title, the delete item's visibility, the
     * picker start values and whether the rating prompt can appear.
     */
    public HeartRecord heartRecord;

    static {
        DEFAULT_GENDER = 0;
    }

    @Override
    public final ViewBinding createBinding() {
        return HeartLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupToolbar() {
        // Caches views that setupListeners and updateRange use; they are null until this has run.
        toolbar = (Toolbar) ((HeartLayoutBinding) binding).toolbarBinding.toolbar;
        rangeText = ((HeartLayoutBinding) binding).mTvResult;
        recyclerView = ((HeartLayoutBinding) binding).optionList;
        heartWheel = ((HeartLayoutBinding) binding).mPickerHeart;
        seekBar = ((HeartLayoutBinding) binding).mSeekBar;
    }

    /**
     * Each view gets a HeartClickListener with its own index: 0 calendar, 1 clock, 2 save, 3 notes
     * edit, 4 help, 5 result text.
     */
    @Override
    public final void loadData() {

        ((HeartLayoutBinding) binding).mViewCalendar.setOnClickListener(new HeartClickListener(this, 0));
        ((HeartLayoutBinding) binding).mViewClock.setOnClickListener(new HeartClickListener(this, 1));
        ((HeartLayoutBinding) binding).mTvSave.setOnClickListener(new HeartClickListener(this, 2));
        ((HeartLayoutBinding) binding).mTvNotesEdit.setOnClickListener(new HeartClickListener(this, 3));
        ((HeartLayoutBinding) binding).mImgHelp.setOnClickListener(new HeartClickListener(this, 4));
        ((HeartLayoutBinding) binding).mTvResult.setOnClickListener(new HeartClickListener(this, 5));
    }

    @Override
    public final void setupListeners() {
        // The runner is started before the notes task is handed to it further down; onDestroy
        // later clears its active flag.
        dataLoader = new TaskRunner(this);
        dataLoader.start();

        ((HeartLayoutBinding) binding).mTvNotesEdit.setText(String.format(Locale.getDefault(), "%s/%s", getString(R.string.string_note_edit), getString(R.string.string_note_add)));

        // Without a stored age, 25 is used; a record with a non-zero age overrides it below.
        this.selectedAge = PreferenceStore.getInstance(this).getInt("DEFAULT_AGE", 25);
        // DEFAULT_GENDER is 0, so a missing gender preference selects the first entry.
        this.selectedGender = PreferenceStore.getInstance(this).getInt("DEFAULT_GENDER", DEFAULT_GENDER);

        // Overwritten again once the record is known, with the same 80 fallback for a new record.
        selectedHeartRate = 80;

        rateDialog = new RateDialog(this);
        rateDialog.setCancelable(true);
        rateDialog.setCanceledOnTouchOutside(true);

        Calendar calendar = Calendar.getInstance();
        // Neither formatter is given a locale, so month names follow the device default; the time
        // is shown in 24-hour form.
        SimpleDateFormat changeDateFormat = new SimpleDateFormat("MMM dd, yyyy");
        SimpleDateFormat changeTimeFormat = new SimpleDateFormat("HH:mm");
        Date date = new Date();
        // When editing, the displayed date and time and the year to minute fields below all come
        // from the record.
        if (heartRecord != null) {
            // The record time is taken as epoch milliseconds.
            Timestamp ts = new Timestamp(heartRecord.time);
            date = new Date(ts.getTime());
        }
        calendar.setTime(date);

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        ((HeartLayoutBinding) binding).mTvCalendar.setText(changeDateFormat.format(date));
        ((HeartLayoutBinding) binding).mTvClock.setText(changeTimeFormat.format(date));

        heartRateValues.clear();
        // Inclusive range of 181 values, so a rate's index is rate minus 40; for example 80 is at
        // index 40.
        for (int i = 40; i <= 220; i++) {
            heartRateValues.add(i);
        }

        ageValues.clear();
        // Inclusive range of 121 values; the default age 25 sits at index 15.
        for (int i = 10; i <= 130; i++) {
            ageValues.add(i);
        }

        genderValues.clear();
        // The order fixes the stored gender codes: 0 male, 1 female, 2 others. The saved int is
        // used directly as the picker position.
        genderValues.add(getString(R.string.string_me_gender_male));
        genderValues.add(getString(R.string.string_me_gender_female));
        genderValues.add(getString(R.string.string_me_gender_others));

        // The record's bpm is cast to int, dropping any fraction; a value outside 40 to 220 gives
        // an index of -1 from indexOf.
        selectedHeartRate = heartRecord != null ? (int) heartRecord.bpm : 80;

        heartWheel.setData(heartRateValues, heartRateValues.indexOf(selectedHeartRate));
        Typeface heartRateTypeface = ResourcesCompat.getFont(this, R.font.assistant_extra_bold);
        heartWheel.setTypeface(heartRateTypeface);

        heartWheel.setDefaultValue(selectedHeartRate);

        heartWheel.setOnWheelChangedListener(new HeartRatePickerListener(this));

        // An age of 0 in the record counts as unset and falls back to the preference value.
        selectedAge = heartRecord != null && heartRecord.age != 0 ? heartRecord.age : selectedAge;

        ((HeartLayoutBinding) binding).mPickerAge.setData(ageValues, ageValues.indexOf(selectedAge));
        Typeface ageTypeface = ResourcesCompat.getFont(this, R.font.assistant_bold);
        ((HeartLayoutBinding) binding).mPickerAge.setTypeface(ageTypeface);
        ((HeartLayoutBinding) binding).mPickerAge.setOnWheelChangedListener(new AgePickerListener(this));

        ((HeartLayoutBinding) binding).mPickerGender.setData(genderValues, heartRecord == null ? selectedGender : heartRecord.gender);

        Typeface genderTypeface = ResourcesCompat.getFont(this, R.font.assistant_bold);
        ((HeartLayoutBinding) binding).mPickerGender.setTypeface(genderTypeface);
        ((HeartLayoutBinding) binding).mPickerGender.setOnWheelChangedListener(new GenderPickerListener(this));

        // Applied once here so the band labels and colours match the wheel's starting value before
        // any change.
        updateRange(selectedHeartRate);

        // Wraps note chips left to right into as many rows as needed.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setAlignItems(AlignItems.FLEX_START);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        noteAdapter = new NoteAdapter(this, notes, new HeartNoteToggleListener(this));
        recyclerView.setAdapter(noteAdapter);
        // The task fills notes in the background. The adapter already holds the same list, so it
        // sees the entries once the task adds them.
        dataLoader.execute(new LoadNotesTask(this));

        // Re-runs onPrepareOptionsMenu so the delete item's visibility reflects heartRecord.
        invalidateOptionsMenu();

        // Reads the underlying preferences directly; any non-zero value turns the rating prompt
        // off.
        int reviewFirst = PreferenceStore.getInstance(this).preferences.getInt("REVIEW_FIRST", 0);

        // Until a review was given, offer the rating dialog on every second new record
        if (reviewFirst == 0) {
            // The counter rises on every visit while no review is recorded, edits included, but
            // only new records can show the dialog: counts 1, 2, 3, 4 show it at 2 and 4.
            int userExperience = PreferenceStore.getInstance(this).getInt("USER_EXPERIENCE", 0);
            userExperience++;
            PreferenceStore.getInstance(this).putInt("USER_EXPERIENCE", userExperience);

            if (heartRecord == null && userExperience % 2 == 0) {
                // Skips showing when the dialog is already up or the activity is closing; this is
                // the last step, so returning here skips nothing else.
                if (rateDialog == null || rateDialog.isShowing() || isFinishing()) {
                    return;
                }

                // Any exception from show is caught, and nothing from it is shown or logged.
                try {
                    rateDialog.show();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
    }

    /**
     * Bands: below 60 is slow, 60 to 100 inclusive is normal, above 100 is fast; 100 gives normal,
     * 101 gives fast. The seek bar progress is set to the raw rate, and every branch sets the same
     * six views.
     */
    public final void updateRange(int heartRate) {
        seekBar.setProgress(heartRate);

        if (heartRate < 60) {
            ((HeartLayoutBinding) binding).mTvSuggest.setText(getString(R.string.string_heart_range_slow_suggest));
            ((HeartLayoutBinding) binding).mTvRange.setText(String.format(Locale.getDefault(), "%s %s", getString(R.string.string_heart_range), "<60 BPM"));
            ((HeartLayoutBinding) binding).mViewCategoryColor.setBackgroundResource(R.drawable.bg_category_hypotension);
            rangeText.setText(getString(R.string.string_heart_range_slow));
            heartWheel.setSelectedTextColor(ContextCompat.getColor(this, R.color.color_category_hypotension));
            // SRC_IN recolours the thumb with the band colour while keeping its shape.
            seekBar.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.color_category_hypotension), android.graphics.PorterDuff.Mode.SRC_IN);
        } else if (heartRate <= 100) {
            ((HeartLayoutBinding) binding).mTvSuggest.setText(getString(R.string.string_heart_range_normal_suggest));
            ((HeartLayoutBinding) binding).mTvRange.setText(String.format(Locale.getDefault(), "%s %s", getString(R.string.string_heart_range), "60 - 100 BPM"));
            ((HeartLayoutBinding) binding).mViewCategoryColor.setBackgroundResource(R.drawable.bg_category_normal);
            rangeText.setText(getString(R.string.string_heart_range_normal));
            heartWheel.setSelectedTextColor(ContextCompat.getColor(this, R.color.color_category_normal));
            seekBar.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.color_category_normal), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            ((HeartLayoutBinding) binding).mTvSuggest.setText(getString(R.string.string_heart_range_fast_suggest));
            ((HeartLayoutBinding) binding).mTvRange.setText(String.format(Locale.getDefault(), "%s %s", getString(R.string.string_heart_range), ">100 BPM"));
            ((HeartLayoutBinding) binding).mViewCategoryColor.setBackgroundResource(R.drawable.bg_category_hypertension2);
            rangeText.setText(getString(R.string.string_heart_range_fast));
            heartWheel.setSelectedTextColor(ContextCompat.getColor(this, R.color.color_category_hypertension_stage_2));
            seekBar.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.color_category_hypertension_stage_2), android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * A new dialog is built on each call; it is not shown when the activity is finishing, and an
     * exception from show is logged.
     */
    public final void showDialog() {
        HeartRateDialog heartRateDialog = new HeartRateDialog(this);

        if (!isFinishing()) {
            try {
                heartRateDialog.show();
            } catch (Exception e) {
                logger.log("" + e.getMessage());
            }
        }
    }

    @Override
    public final void setupViews() {
        ViewUtils.setupActionBar(toolbar, this);
        // A new record gets the new-record title; an edit gets the heart label followed by the
        // lower-cased edit word.
        toolbar.setTitle(this.heartRecord == null ?
                getString(R.string.string_tracker_new_record) :
                String.format(Locale.getDefault(), "%s %s", getString(R.string.string_home_heart), getString(R.string.string_bp_edit).toLowerCase(Locale.ROOT)));
    }

    @Override
    public final void onPermissionGranted() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The record is read before super.onCreate, so it is already set if the base class's
        // creation steps use it.
        Intent intent = getIntent();
        this.heartRecord = intent.getParcelableExtra("heart");
        super.onCreate(savedInstanceState);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_delete, menu);
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_delete);
        // The delete item only shows when editing an existing record.
        if (item != null)
            item.setVisible(this.heartRecord != null);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // The runner is null if setupListeners never ran; clearing active is the only way this
        // class stops it.
        if (dataLoader != null) {
            dataLoader.active = false;
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int menuItem = item.getItemId();
        // Handles the toolbar's up arrow as back; there is no early return, but the delete check
        // below cannot match the same id.
        if (menuItem == android.R.id.home) {
            onBackPressed();
        }

        if (menuItem == R.id.menu_delete) {
            DeleteDialogData deleteDialogData = new DeleteDialogData();
            deleteDialogData.title = getString(R.string.string_bp_delete);
            deleteDialogData.message = getString(R.string.string_note_delete_message);
            deleteDialogData.confirmText = getString(R.string.string_bp_delete);

            // Deletion runs only through HeartNotesCallbacks after the user confirms in the
            // dialog.
            Dialog dialog = new ConfirmDialog(this, deleteDialogData, new HeartNotesCallbacks(this));

            if (!isFinishing()) {
                try {
                    dialog.show();
                } catch (Exception e) {
                    logger.log("" + e.getMessage());
                }
            }
        }
        // Returns true for every item, including ones this method does not handle.
        return true;
    }
}
