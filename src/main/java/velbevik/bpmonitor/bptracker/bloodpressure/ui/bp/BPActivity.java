/*
 * Lets the user create or edit one blood pressure reading: three wheel pickers choose systolic,
 * diastolic and pulse from 20 to 300, and a date and time label comes from the passed record or
 * the current moment. The record arrives as an intent extra before the base class builds the
 * screen, and a null record means a new entry. The view fields cached in setupToolbar are read
 * later by setupViews and updateCategory. updateCategory maps the current systolic and diastolic
 * pair to one of six categories and restyles the category bars, markers and texts. A TaskRunner
 * started in setupListeners loads the notes that the flex-wrapped list shows, and onDestroy clears
 * its active flag.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ui.bp;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import app.ui.BaseActivity;
import app.binding.ActivityBPBinding;
import app.dialog.ConfirmDialog;
import app.dialog.BpTypeDialog;
import app.dialog.RateDialog;
import app.widget.ToolbarBinding;
import app.ui.bp.BPActivityCallbacks;
import app.ui.bp.BPButtonClickListener;
import app.ui.bp.DiastolicPickerListener;
import app.ui.bp.LoadNotesTask;
import app.ui.bp.PulsePickerListener;
import app.ui.bp.SystolicPickerListener;
import tasks.TaskRunner;
import model.BloodPressureRecord;
import model.DeleteDialogData;
import app.prefs.PreferenceStore;
import util.ViewUtils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BPActivity extends BaseActivity {

    /**
     * Shared value list for all three pickers, filled with 20 through 300 in setupListeners, so a
     * value's index is value minus 20.
     */
    public final ArrayList<Integer> numbers = new ArrayList<>();
    /**
     * Record being edited, taken from the "blood_pressure" intent extra in onCreate; null means a
     * new reading, which changes the title, the start values and whether the delete item shows.
     */
    public BloodPressureRecord record;
    public RateDialog rateDialog;
    /**
     * Raw list handed to NoteAdapter in setupListeners; the adapter and LoadNotesTask both get
     * this activity and work on this same list.
     */
    public final ArrayList notes = new ArrayList<>();

    /**
     * Runner for the note loading task; onDestroy sets its active flag to false.
     */
    public TaskRunner dataLoader;
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public TextView categoryTitle;
    public View categoryIndicator;
    public TextView suggestText;
    public TextView rangeText;
    public View hypotensionBar;
    public View normalBar;
    public View elevatedBar;
    public View hypertension1Bar;
    public View hypertension2Bar;
    public View hypertensiveBar;
    public NoteAdapter adapter;
    /**
     * Current picker values, read by updateCategory; setupListeners replaces them with stored
     * defaults or the record's values before the first categorization.
     */
    public int systolic = defaultState;
    public int diastolic = defaultState;
    public int pulse = defaultState;
    /**
     * Category chosen by updateCategory: -1 hypotension, 0 normal, 1 elevated, 2 stage 1, 3 stage
     * 2, 4 hypertensive crisis.
     */
    public int categoryIndex = defaultState;
    /**
     * Date and time parts of the reading, set from a Calendar in setupListeners; month is
     * zero-based as Calendar.MONTH returns it.
     */
    public int day;
    public int month;
    public int year;
    public int hour;
    public int minute;



    /**
     * Copies the views from the binding into fields for shorter access; setupViews and
     * updateCategory dereference these fields, so this must have run before either is called.
     */
    @Override
    public final void setupToolbar() {
        toolbar = (Toolbar) ((ActivityBPBinding) binding).toolbarBinding.toolbar;
        categoryTitle = ((ActivityBPBinding) binding).mTvResult;
        categoryIndicator = ((ActivityBPBinding) binding).mViewCategoryColor;
        suggestText = ((ActivityBPBinding) binding).mTvSuggest;
        rangeText = ((ActivityBPBinding) binding).mTvRange;
        hypotensionBar = ((ActivityBPBinding) binding).categoryHypotension;
        normalBar = ((ActivityBPBinding) binding).categoryNormal;
        elevatedBar = ((ActivityBPBinding) binding).categoryElevated;
        hypertension1Bar = ((ActivityBPBinding) binding).categoryHypertension1;
        hypertension2Bar = ((ActivityBPBinding) binding).categoryHypertension2;
        hypertensiveBar = ((ActivityBPBinding) binding).categoryHypertensive;
        recyclerView = ((ActivityBPBinding) binding).entryList;
    }

    /**
     * Inflates the layout with no parent and builds the binding by hand, failing fast with the
     * resource name of the first required child that cannot be found.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_bp, null, false);
        // Every required child is looked up in turn; the first missing one is reported by its id.
        int id = R.id.ImgYear;
        // Any failed lookup breaks out of this labeled block with id still holding the view that
        // failed, which the code after the block turns into the error message.
        missingView:
        {
            // ImgYear, filterTime2 to filterTime4 and mImgClock are only checked for presence; the
            // binding built below receives no reference to them.
            if ((AppCompatImageView) ViewUtils.findChildViewById(view, id) == null) break missingView;
            id = R.id.categoryElevated;
            View categoryElevated = ViewUtils.findChildViewById(view, id);
            if (categoryElevated == null) break missingView;
            id = R.id.categoryHypertension1;
            View categoryHypertension1 = ViewUtils.findChildViewById(view, id);
            if (categoryHypertension1 == null) break missingView;
            id = R.id.categoryHypertension2;
            View categoryHypertension2 = ViewUtils.findChildViewById(view, id);
            if (categoryHypertension2 == null) break missingView;
            id = R.id.categoryHypertensive;
            View categoryHypertensive = ViewUtils.findChildViewById(view, id);
            if (categoryHypertensive == null) break missingView;
            id = R.id.categoryHypotension;
            View categoryHypotension = ViewUtils.findChildViewById(view, id);
            if (categoryHypotension == null) break missingView;
            id = R.id.categoryNormal;
            View categoryNormal = ViewUtils.findChildViewById(view, id);
            if (categoryNormal == null) break missingView;
            id = R.id.diastolicPicker;
            WheelView diastolicPicker = (WheelView) ViewUtils.findChildViewById(view, id);
            if (diastolicPicker == null) break missingView;
            id = R.id.filterTime2;
            if ((TextView) ViewUtils.findChildViewById(view, id) == null) break missingView;
            id = R.id.filterTime3;
            if ((TextView) ViewUtils.findChildViewById(view, id) == null) break missingView;
            id = R.id.filterTime4;
            if ((TextView) ViewUtils.findChildViewById(view, id) == null) break missingView;
            id = R.id.mImgClock;
            if ((AppCompatImageView) ViewUtils.findChildViewById(view, id) == null) break missingView;
            id = R.id.mImgHelp;
            ImageView mImgHelp = (ImageView) ViewUtils.findChildViewById(view, id);
            if (mImgHelp == null) break missingView;
            id = R.id.mImgIndexElevated;
            AppCompatImageView mImgIndexElevated = (AppCompatImageView) ViewUtils.findChildViewById(view, id);
            if (mImgIndexElevated == null) break missingView;
            id = R.id.mImgIndexHypertension1;
            AppCompatImageView mImgIndexHypertension1 = (AppCompatImageView) ViewUtils.findChildViewById(view, id);
            if (mImgIndexHypertension1 == null) break missingView;
            id = R.id.mImgIndexHypertension2;
            AppCompatImageView mImgIndexHypertension2 = (AppCompatImageView) ViewUtils.findChildViewById(view, id);
            if (mImgIndexHypertension2 == null) break missingView;
            id = R.id.mImgIndexHypertensive;
            AppCompatImageView mImgIndexHypertensive = (AppCompatImageView) ViewUtils.findChildViewById(view, id);
            if (mImgIndexHypertensive == null) break missingView;
            id = R.id.mImgIndexHypotension;
            AppCompatImageView mImgIndexHypotension = (AppCompatImageView) ViewUtils.findChildViewById(view, id);
            if (mImgIndexHypotension == null) break missingView;
            id = R.id.mImgIndexNormal;
            AppCompatImageView mImgIndexNormal = (AppCompatImageView) ViewUtils.findChildViewById(view, id);
            if (mImgIndexNormal == null) break missingView;
            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = (RecyclerView) ViewUtils.findChildViewById(view, id);
            if (mRecyclerView == null) break missingView;
            id = R.id.mTvCalendar;
            TextView mTvCalendar = (TextView) ViewUtils.findChildViewById(view, id);
            if (mTvCalendar == null) break missingView;
            id = R.id.mTvClock;
            TextView mTvClock = (TextView) ViewUtils.findChildViewById(view, id);
            if (mTvClock == null) break missingView;
            id = R.id.mTvNotes;
            TextView mTvNotes = (TextView) ViewUtils.findChildViewById(view, id);
            if (mTvNotes == null) break missingView;
            id = R.id.mTvNotesEdit;
            AppCompatTextView mTvNotesEdit = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (mTvNotesEdit == null) break missingView;
            id = R.id.mTvRange;
            TextView mTvRange = (TextView) ViewUtils.findChildViewById(view, id);
            if (mTvRange == null) break missingView;
            id = R.id.mTvResult;
            TextView mTvResult = (TextView) ViewUtils.findChildViewById(view, id);
            if (mTvResult == null) break missingView;
            id = R.id.mTvSave;
            AppCompatTextView mTvSave = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (mTvSave == null) break missingView;
            id = R.id.mTvSuggest;
            TextView mTvSuggest = (TextView) ViewUtils.findChildViewById(view, id);
            if (mTvSuggest == null) break missingView;
            id = R.id.mViewCalendar;
            RelativeLayout mViewCalendar = (RelativeLayout) ViewUtils.findChildViewById(view, id);
            if (mViewCalendar == null) break missingView;
            id = R.id.mViewCategoryColor;
            View mViewCategoryColor = ViewUtils.findChildViewById(view, id);
            if (mViewCategoryColor == null) break missingView;
            id = R.id.mViewClock;
            RelativeLayout mViewClock = (RelativeLayout) ViewUtils.findChildViewById(view, id);
            if (mViewClock == null) break missingView;
            id = R.id.mViewToolbar;
            View mViewToolbar = ViewUtils.findChildViewById(view, id);
            if (mViewToolbar == null) break missingView;
            // The cast throws a ClassCastException if the view with this id is not a Toolbar; the
            // same toolbar is passed twice to ToolbarBinding.
            Toolbar toolbarView = (Toolbar) mViewToolbar;
            ToolbarBinding toolbarBinding = new ToolbarBinding(toolbarView, toolbarView, 2);
            id = R.id.pulsePicker;
            WheelView pulsePicker = (WheelView) ViewUtils.findChildViewById(view, id);
            if (pulsePicker == null) break missingView;
            id = R.id.systolicPicker;
            WheelView systolicPicker = (WheelView) ViewUtils.findChildViewById(view, id);
            if (systolicPicker == null) break missingView;
            // Only reached once every lookup above has succeeded; the root is cast to
            // ConstraintLayout, so the layout's top element must be one.
            return new ActivityBPBinding((ConstraintLayout) view, categoryElevated,
                    categoryHypertension1, categoryHypertension2, categoryHypertensive, categoryHypotension,
                    categoryNormal, diastolicPicker, mImgHelp, mImgIndexElevated, mImgIndexHypertension1,
                    mImgIndexHypertension2, mImgIndexHypertensive, mImgIndexHypotension, mImgIndexNormal,
                    mRecyclerView, mTvCalendar, mTvClock, mTvNotes, mTvNotesEdit, mTvRange, mTvResult,
                    mTvSave, mTvSuggest, mViewCalendar, mViewCategoryColor, mViewClock,
                    toolbarBinding, pulsePicker, systolicPicker);
        }
        // Only reached after a break, so id names the missing child; for example, a layout lacking
        // mTvSave gives a message ending in that id's full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



    /**
     * Initial value of the reading fields and the category index before setupListeners fills them.
     */
    public static final int defaultState = 0;

    /**
     * Installs the toolbar as action bar and titles it "new record" when record is null, or "BP"
     * followed by the edit string when an existing record is open.
     */
    @Override
    public final void setupViews() {
        ViewUtils.setupActionBar(toolbar, this);
        String title;
        if (record == null) {
            title = getString(R.string.string_tracker_new_record);
        } else {
            title = String.format(
                    Locale.getDefault(),
                    "%s %s",
                    "BP",
                    getString(R.string.string_bp_edit)
            );
        }

        toolbar.setTitle(title);
    }

    /**
     * Besides listeners, this does the main screen setup: starts the runner, loads default values,
     * fills the pickers, sets the date and time labels, categorizes the reading, sets up the notes
     * list, starts the note load and may show the rate prompt.
     */
    @Override
    public final void setupListeners() {
        // The runner is started here before any task is queued; the note load is queued near the
        // end of this method.
        dataLoader = new TaskRunner(this);
        dataLoader.start();
        ((ActivityBPBinding) binding).mTvNotes.setText(String.format(Locale.getDefault(), "%s %s", "BP", getString(R.string.string_note).toLowerCase(Locale.ROOT)));
        ((ActivityBPBinding) binding).mTvNotesEdit.setText(String.format(Locale.getDefault(), "%s/%s", getString(R.string.string_note_edit), getString(R.string.string_note_add)));
        // Stored defaults, falling back to 100, 70 and 70, are used for a new reading; with a
        // record they are overwritten just below by the record's own values.
        systolic = PreferenceStore.getInstance(this).getInt("DEFAULT_SYSTOLIC", 100);
        diastolic = PreferenceStore.getInstance(this).getInt("DEFAULT_DIASTOLIC", 70);
        pulse = PreferenceStore.getInstance(this).getInt("DEFAULT_PULSE", 70);

        // Created for every visit but shown only under the counter rule at the end of this method;
        // cancel by back or by an outside tap is allowed.
        rateDialog = new RateDialog(this);
        rateDialog.setCancelable(true);
        rateDialog.setCanceledOnTouchOutside(true);

        // Cleared first so a repeat call does not append a second run of 20 to 300 to the shared
        // list.
        numbers.clear();
        // 281 entries, 20 at index 0 and 300 at index 280.
        for (int i = 20; i <= 300; i++) {
            numbers.add(i);
        }

        final Calendar currentDate = Calendar.getInstance();
        Date currentTime;
        // These formatters use the default locale, so month names follow the device language, and
        // HH gives a 24-hour clock.
        SimpleDateFormat date = new SimpleDateFormat("MMM dd, yyyy");
        SimpleDateFormat time = new SimpleDateFormat("HH:mm");

        // The record's time is treated as epoch milliseconds; the Timestamp step yields the same
        // millisecond value for the Date.
        if (record != null) {
            Timestamp timestamp = new Timestamp(record.time);
            currentTime = new Date(timestamp.getTime());
        } else {
            currentTime = new Date();
        }

        // The fields are split out from the Calendar, while the two labels are formatted from the
        // same Date, so they show the same moment.
        currentDate.setTime(currentTime);
        year = currentDate.get(Calendar.YEAR);
        month = currentDate.get(Calendar.MONTH);
        day = currentDate.get(Calendar.DAY_OF_MONTH);
        hour = currentDate.get(Calendar.HOUR_OF_DAY);
        minute = currentDate.get(Calendar.MINUTE);
        ((ActivityBPBinding) binding).mTvCalendar.setText(date.format(currentTime));
        ((ActivityBPBinding) binding).mTvClock.setText(time.format(currentTime));

        // The record's value wins over the stored default; the local is written back so
        // updateCategory sees what the picker shows.
        int _systolic = record == null ? systolic : record.systolic;
        systolic = _systolic;
        ((ActivityBPBinding) binding).systolicPicker.setData(numbers, numbers.indexOf(_systolic));
        Typeface systolicTypeface = ResourcesCompat.getFont(this, R.font.assistant_extra_bold);
        ((ActivityBPBinding) binding).systolicPicker.setTypeface(systolicTypeface);
        ((ActivityBPBinding) binding).systolicPicker.setOnWheelChangedListener(new SystolicPickerListener(this));

        int _diastolic = record == null ? diastolic : record.diastolic;
        diastolic = _diastolic;
        ((ActivityBPBinding) binding).diastolicPicker.setData(numbers, numbers.indexOf(_diastolic));
        Typeface diastolicTypeface = ResourcesCompat.getFont(this, R.font.assistant_extra_bold);
        ((ActivityBPBinding) binding).diastolicPicker.setTypeface(diastolicTypeface);
        ((ActivityBPBinding) binding).diastolicPicker.setOnWheelChangedListener(new DiastolicPickerListener(this));

        int _pulse = record == null ? pulse : record.pulse;
        pulse = _pulse;
        ((ActivityBPBinding) binding).pulsePicker.setData(numbers, numbers.indexOf(_pulse));
        Typeface pulseTypeface = ResourcesCompat.getFont(this, R.font.assistant_extra_bold);
        ((ActivityBPBinding) binding).pulsePicker.setTypeface(pulseTypeface);
        ((ActivityBPBinding) binding).pulsePicker.setOnWheelChangedListener(new PulsePickerListener(this));

        // Run once after all three values are set, so the colors, texts and bar outlines match the
        // start values before any wheel moves.
        updateCategory();

        // Note items flow left to right and wrap onto new rows, packed to the start on both axes.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setAlignItems(AlignItems.FLEX_START);
        recyclerView.setLayoutManager(layoutManager);
        // The list is sized by its container and does not scroll on its own.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // The adapter shares the notes list, so the note load queued below fills the same list it
        // displays.
        adapter = new NoteAdapter(this, notes, new NoteToggleListener(this));
        recyclerView.setAdapter(adapter);

        // Queued only after the adapter is attached.
        dataLoader.execute(new LoadNotesTask(this));

        // Rebuilds the options menu so onPrepareOptionsMenu runs again and sets the delete item's
        // visibility from record.
        invalidateOptionsMenu();

        // REVIEW_FIRST is read straight from the preferences object with 0 as its default; any
        // other stored value turns off the counter and the prompt.
        boolean isFirst = PreferenceStore.getInstance(this).preferences.getInt("REVIEW_FIRST", 0) == 0;
        if (isFirst) {
            // The visit counter is raised and saved on every pass while the prompt is enabled,
            // edits included, but the prompt shows only on even counts for a new reading: stored 1
            // becomes 2 and shows, stored 2 becomes 3 and does not.
            int running = PreferenceStore.getInstance(this).getInt("USER_EXPERIENCE", 0);
            PreferenceStore.getInstance(this).putInt("USER_EXPERIENCE", ++running);
            if (record == null && running % 2 == 0) {
                // Skipped if the dialog is already up or the activity is finishing; an exception
                // from show is caught and ignored.
                if (rateDialog != null && !rateDialog.isShowing() && !isFinishing()) {
                    try {
                        rateDialog.show();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }
        }
    }

    @Override
    public final void onPermissionGranted() {

    }

    /**
     * Wires seven clickable views to one BPButtonClickListener class with codes 0 to 6, one per
     * view; the listener tells the views apart only by this code, so the codes must stay matched
     * to these views.
     */
    @Override
    public final void loadData() {
        ((ActivityBPBinding) binding).mTvSave.setOnClickListener(new BPButtonClickListener(this, 0));
        ((ActivityBPBinding) binding).mViewCalendar.setOnClickListener(new BPButtonClickListener(this, 1));
        ((ActivityBPBinding) binding).mViewClock.setOnClickListener(new BPButtonClickListener(this, 2));
        ((ActivityBPBinding) binding).mTvNotesEdit.setOnClickListener(new BPButtonClickListener(this, 3));
        ((ActivityBPBinding) binding).mTvResult.setOnClickListener(new BPButtonClickListener(this, 4));
        ((ActivityBPBinding) binding).mImgHelp.setOnClickListener(new BPButtonClickListener(this, 5));
        ((ActivityBPBinding) binding).mTvRange.setOnClickListener(new BPButtonClickListener(this, 6));

    }

    /**
     * The dialog gets a supplier that returns this activity; it is not shown while the activity
     * finishes, and a failure to show is only logged.
     */
    public final void showCategoryDialog() {
        final Dialog dialog = new BpTypeDialog(this, () -> BPActivity.this);
        if (!isFinishing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                logger.log("" + e.getMessage());
            }
        }
    }

    /**
     * Puts every bar back to its plain background and hides every marker, then picks one category
     * and styles the three picker highlights, the title, the color swatch, the range and advice
     * texts, that category's outlined bar and its marker.
     */
    @SuppressLint("SetTextI18n")
    public final void updateCategory() {
        hypotensionBar.setBackgroundResource(R.drawable.bg_category_hypotension);
        normalBar.setBackgroundResource(R.drawable.bg_category_normal);
        elevatedBar.setBackgroundResource(R.drawable.bg_category_elevated);
        hypertension1Bar.setBackgroundResource(R.drawable.bg_category_hypertension1);
        hypertension2Bar.setBackgroundResource(R.drawable.bg_category_hypertension2);
        hypertensiveBar.setBackgroundResource(R.drawable.bg_category_hypertensive);
        ((ActivityBPBinding) binding).mImgIndexHypertensive.setVisibility(View.INVISIBLE);
        ((ActivityBPBinding) binding).mImgIndexNormal.setVisibility(View.INVISIBLE);
        ((ActivityBPBinding) binding).mImgIndexElevated.setVisibility(View.INVISIBLE);
        ((ActivityBPBinding) binding).mImgIndexHypertension1.setVisibility(View.INVISIBLE);
        ((ActivityBPBinding) binding).mImgIndexHypertension2.setVisibility(View.INVISIBLE);
        ((ActivityBPBinding) binding).mImgIndexHypotension.setVisibility(View.INVISIBLE);
        // Set by the chosen branch and made visible at the end.
        View mCategoryIndicator = null;
        // Branches are tested from most to least severe, so one value in a higher range decides:
        // 190/80 is a crisis, since systolic alone is above 180.
        if (systolic > 180 || diastolic > 120) {

            ((ActivityBPBinding) binding).systolicPicker.setSelectedTextColor(ContextCompat.getColor(this, R.color.color_category_hypertensive));
            ((ActivityBPBinding) binding).diastolicPicker.setSelectedTextColor(ContextCompat.getColor(this, R.color.color_category_hypertensive));
            ((ActivityBPBinding) binding).pulsePicker.setSelectedTextColor(ContextCompat.getColor(this, R.color.color_category_hypertensive));
            categoryIndex = 4;
            categoryTitle.setText(getString(R.string.string_bp_category_hypertensive));

            categoryIndicator.setBackgroundResource(R.drawable.bg_category_hypertensive);
            rangeText.setText(getString(R.string.string_bp_range_hypertensive));
            suggestText.setText(getString(R.string.string_bp_suggest_hypertensive));
            hypertensiveBar.setBackgroundResource(R.drawable.bg_category_hypertensive_stroke);

            mCategoryIndicator = ((ActivityBPBinding) binding).mImgIndexHypertensive;
        } else if ((systolic >= 140 && systolic <= 180) || (diastolic >= 90 && diastolic <= 120)) {
            // hypertension stage 2
            ((ActivityBPBinding) binding).systolicPicker.setSelectedTextColor(ContextCompat.getColor(this, R.color.color_category_hypertension_stage_2));
            ((ActivityBPBinding) binding).diastolicPicker.setSelectedTextColor(ContextCompat.getColor(this, R.color.color_category_hypertension_stage_2));
            ((ActivityBPBinding) binding).pulsePicker.setSelectedTextColor(ContextCompat.getColor(this, R.color.color_category_hypertension_stage_2));
            categoryIndex = 3;
            categoryTitle.setText(getString(R.string.string_bp_category_hypertension_2));

            categoryIndicator.setBackgroundResource(R.drawable.bg_category_hypertension2);
            rangeText.setText(getString(R.string.string_bp_range_hypertension2));
            suggestText.setText(getString(R.string.string_bp_suggest_hypertension2));
            hypertension2Bar.setBackgroundResource(R.drawable.bg_category_hypertension2_stroke);

            mCategoryIndicator = ((ActivityBPBinding) binding).mImgIndexHypertension2;
        } else if ((systolic >= 130 && systolic <= 139) || (diastolic >= 80 && diastolic <= 89)) {
            // hypertension stage 1
            ((ActivityBPBinding) binding).systolicPicker.setSelectedTextColor(ContextCompat.getColor(this, R.color.color_category_hypertension_stage_1));
            ((ActivityBPBinding) binding).diastolicPicker.setSelectedTextColor(ContextCompat.getColor(this, R.color.color_category_hypertension_stage_1));
            ((ActivityBPBinding) binding).pulsePicker.setSelectedTextColor(ContextCompat.getColor(this, R.color.color_category_hypertension_stage_1));
            categoryIndex = 2;
            categoryTitle.setText(getString(R.string.string_bp_category_hypertension_1));

            categoryIndicator.setBackgroundResource(R.drawable.bg_category_hypertension1);
            rangeText.setText(getString(R.string.string_bp_range_hypertension1));
            suggestText.setText(getString(R.string.string_bp_suggest_hypertension1));
            hypertension1Bar.setBackgroundResource(R.drawable.bg_category_hypertension1_stroke);

            mCategoryIndicator = ((ActivityBPBinding) binding).mImgIndexHypertension1;
        } else if ((systolic >= 120 && systolic <= 129) && (diastolic >= 60 && diastolic <= 79)) {
            // elevated
            ((ActivityBPBinding) binding).systolicPicker.setSelectedTextColor(ContextCompat.getColor(this, R.color.color_category_elevate));
            ((ActivityBPBinding) binding).diastolicPicker.setSelectedTextColor(ContextCompat.getColor(this, R.color.color_category_elevate));
            ((ActivityBPBinding) binding).pulsePicker.setSelectedTextColor(ContextCompat.getColor(this, R.color.color_category_elevate));
            categoryIndex = 1;
            categoryTitle.setText(getString(R.string.string_bp_category_elevated));

            categoryIndicator.setBackgroundResource(R.drawable.bg_category_elevated);
            rangeText.setText(getString(R.string.string_bp_range_elevated));
            suggestText.setText(getString(R.string.string_bp_suggest_elevated));
            elevatedBar.setBackgroundResource(R.drawable.bg_category_elevated_stroke);

            mCategoryIndicator = ((ActivityBPBinding) binding).mImgIndexElevated;

        } else if (((systolic >= 90 && systolic <= 119) && (diastolic >= 60 && diastolic <= 79))) {
            // normal
            ((ActivityBPBinding) binding).systolicPicker.setSelectedTextColor(ContextCompat.getColor(this, R.color.color_category_normal));
            ((ActivityBPBinding) binding).diastolicPicker.setSelectedTextColor(ContextCompat.getColor(this, R.color.color_category_normal));
            ((ActivityBPBinding) binding).pulsePicker.setSelectedTextColor(ContextCompat.getColor(this, R.color.color_category_normal));
            categoryIndex = 0;
            categoryTitle.setText(getString(R.string.string_bp_category_normal));

            categoryIndicator.setBackgroundResource(R.drawable.bg_category_normal);
            rangeText.setText(getString(R.string.string_bp_range_normal));
            suggestText.setText(getString(R.string.string_bp_suggest_normal));
            normalBar.setBackgroundResource(R.drawable.bg_category_normal_stroke);

            mCategoryIndicator = ((ActivityBPBinding) binding).mImgIndexNormal;

        } else if (((systolic < 90) || diastolic < 60)) {
            // hypotension
            ((ActivityBPBinding) binding).systolicPicker.setSelectedTextColor(ContextCompat.getColor(this, R.color.color_category_hypotension));
            ((ActivityBPBinding) binding).diastolicPicker.setSelectedTextColor(ContextCompat.getColor(this, R.color.color_category_hypotension));
            ((ActivityBPBinding) binding).pulsePicker.setSelectedTextColor(ContextCompat.getColor(this, R.color.color_category_hypotension));
            // Hypotension is the only category with a negative index.
            categoryIndex = -1;
            categoryTitle.setText(getString(R.string.string_bp_category_hypotension));

            categoryIndicator.setBackgroundResource(R.drawable.bg_category_hypotension);
            rangeText.setText(getString(R.string.string_bp_range_hypotension));
            suggestText.setText(getString(R.string.string_bp_suggest_hypotension));
            hypotensionBar.setBackgroundResource(R.drawable.bg_category_hypotension_stroke);

            mCategoryIndicator = ((ActivityBPBinding) binding).mImgIndexHypotension;
        } else {
            return;
        }
        mCategoryIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * record is set before super.onCreate so that overrides run during the base setup, such as
     * setupViews and setupListeners, see it; it stays null when the intent has no such extra.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        record = intent.getParcelableExtra("blood_pressure");
        super.onCreate(savedInstanceState);
    }


    /**
     * Always inflates the delete menu; whether its item shows is decided in onPrepareOptionsMenu.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_delete, menu);
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // The delete item shows only when an existing record is open, so a new reading cannot be
        // deleted.
        MenuItem deleteMenuItem = menu.findItem(R.id.menu_delete);
        if (deleteMenuItem != null) {
            deleteMenuItem.setVisible(record != null);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Returns true for every item, including ids neither case handles.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
                // The toolbar's up arrow acts like the back key.
                case android.R.id.home:
                    onBackPressed();
                    break;
            case R.id.menu_delete:
                // Builds a confirmation dialog; BPActivityCallbacks gets this activity and handles
                // the user's answer.
                DeleteDialogData data = new DeleteDialogData();
                data.title = getString(R.string.string_bp_delete);
                data.message = getString(R.string.string_note_delete_message);
                data.confirmText = getString(R.string.string_bp_delete);

                BPActivityCallbacks callback = new BPActivityCallbacks(this);
                final Dialog dialog = new ConfirmDialog(this, data, callback);
                // Not shown while finishing, and a failure to show is only logged, as in
                // showCategoryDialog.
                if (!this.isFinishing()) {
                    try {
                        dialog.show();
                    } catch (Exception e) {
                        logger.log("" + e.getMessage());
                    }
                }

                break;
        }
        return true;
    }

    /**
     * Stops the loader before the base class tears down.
     */
    @Override
    public final void onDestroy() {
        if (dataLoader != null) {
            // Only the runner's active flag is cleared here; no other stop call is made on it.
            dataLoader.active = false;
        }
        // Dismissed before destruction so a visible prompt is not left attached to a window that
        // is going away.
        if (rateDialog != null && rateDialog.isShowing()) {
            rateDialog.dismiss();
        }
        super.onDestroy();
    }


}
