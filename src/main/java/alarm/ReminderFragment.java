/*
 * Shows the stored alarms as a list, with a progress bar while loading and an empty-state view
 * when none exist. createBinding inflates the layout and checks each required child view, and
 * setupViews takes the RecyclerView from the binding. setupListeners then uses that RecyclerView,
 * starts the TaskRunner and attaches an adapter over the shared reminders list before calling
 * loadReminders. loadReminders reads every alarm record in the background, then refills the list,
 * refreshes the adapter and switches the empty-state and progress views.
 */
package alarm;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kproduce.roundcorners.RoundLinearLayout;

import java.util.ArrayList;
import java.util.Objects;

import androidx.viewbinding.ViewBinding;

import db.RecordCursor;
import app.data.DatabaseHelper;
import databinding.FragmentReminderBinding;
import app.alarm.ClickDispatcher;
import model.AlarmRecord;
import tasks.TaskRunner;
import app.ui.BaseFragment;
import util.ViewUtils;

public class ReminderFragment extends BaseFragment<FragmentReminderBinding> {
    public RecyclerView recyclerView;
    public AlarmListAdapter adapter;
    /**
     * The adapter is built over this same list, so it is cleared and refilled in place rather than
     * replaced, keeping the adapter's reference valid.
     */
    public final ArrayList<AlarmRecord> reminders = new ArrayList<>();
    /**
     * Created and started in setupListeners; loadReminders calls execute on it, so it must not be
     * called before setupListeners.
     */
    public TaskRunner loader;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        // Inflated with no parent and without attaching, so the root returned here is the view
        // later cast to ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_reminder, null, false);
        int id = R.id.mFloatingActionButton;
        FloatingActionButton floatingActionButton = ViewUtils.findChildViewById(root, R.id.mFloatingActionButton);
        if (floatingActionButton != null) {
            id = R.id.mLottieAnimationView;
            LottieAnimationView lottieAnimationView = ViewUtils.findChildViewById(root, R.id.mLottieAnimationView);
            if (lottieAnimationView != null) {
                id = R.id.mProgressBar;
                ProgressBar progressBar = ViewUtils.findChildViewById(root, R.id.mProgressBar);
                if (progressBar != null) {
                    id = R.id.mRecyclerView;
                    RecyclerView recyclerView = ViewUtils.findChildViewById(root, R.id.mRecyclerView);
                    if (recyclerView != null) {
                        id = R.id.mViewNoData;
                        RoundLinearLayout roundLinearLayout = ViewUtils.findChildViewById(root, R.id.mViewNoData);
                        if (roundLinearLayout != null) {
                            return new FragmentReminderBinding((ConstraintLayout) root, floatingActionButton, lottieAnimationView, progressBar, recyclerView, roundLinearLayout);
                        }
                    }
                }
            }
        }
        // Reached when any required child view is absent; id holds the id of the first one not
        // found, so the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void setupListeners() {
        TaskRunner taskRunner = new TaskRunner(this.activity);
        this.loader = taskRunner;
        taskRunner.start();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // Tells the RecyclerView that changes to its items do not change its own size.
        this.recyclerView.setHasFixedSize(true);
        AlarmListAdapter adapter = new AlarmListAdapter(this.activity, this.reminders, new AlarmOptionsListener(this));
        this.adapter = adapter;
        this.recyclerView.setAdapter(adapter);
        // Runs only after the adapter is set, because the result step calls
        // adapter.notifyDataSetChanged.
        loadReminders();
        this.binding.mFloatingActionButton.setOnClickListener(new ClickDispatcher(this, 12));
    }

    /**
     * Opens the editor for a new alarm of the given type once runAfterAd lets it through.
     */
    public static void openNewAlarm(ReminderFragment fragment, int alarmType) {
        // A null fragment fails here with NullPointerException before runAfterAd is reached.
        Objects.requireNonNull(fragment);
        fragment.runAfterAd(new AlarmActionListener(fragment, alarmType, 1));
    }

    @Override
    public final void onPause() {
        // The animation is paused while the fragment is paused and resumed in onResume.
        this.binding.mLottieAnimationView.pauseAnimation();
        super.onPause();
    }

    @Override
    public final void onResume() {
        this.binding.mLottieAnimationView.resumeAnimation();
        super.onResume();
    }

    @Override
    public final void setupViews() {
        this.recyclerView = this.binding.mRecyclerView;
    }

    public final void loadReminders() {
        // Shown here and hidden only by a successful result step, so it stays visible if that step
        // skips its update.
        this.binding.mProgressBar.setVisibility(View.VISIBLE);
        this.loader.execute(new TaskRunner.BackgroundTask() {
            // Filled by doInBackground and read by run(); it stays null until the background read
            // completes.
            public ArrayList<AlarmRecord> loaded;

            // Reads all stored reminders off the UI thread
            @Override
            public final void doInBackground() {
                DatabaseHelper helper = DatabaseHelper.getInstance(ReminderFragment.this.activity);
                Objects.requireNonNull(helper);
                ArrayList<AlarmRecord> list = new ArrayList<>();
                try (RecordCursor cursor = helper.queryAlarmCursor(null, null)) {
                    // Walks the rows from the first until the cursor passes the last, adding one
                    // AlarmRecord per row; try-with-resources closes the cursor even if reading
                    // throws.
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        list.add(cursor.getAlarm());
                        cursor.moveToNext();
                    }
                }
                this.loaded = list;
            }

            @Override
            public final void run() {
                // Skips the whole update if the activity is finishing or nothing was loaded,
                // leaving the old list and the progress bar as they were.
                if (!ReminderFragment.this.activity.isFinishing() && this.loaded != null) {
                    ReminderFragment.this.reminders.clear();
                    ReminderFragment.this.reminders.addAll(this.loaded);
                    ReminderFragment.this.adapter.notifyDataSetChanged();
                    // For example, 0 loaded reminders shows the no-data view, while 3 hide it.
                    ReminderFragment.this.binding.mViewNoData.setVisibility(ReminderFragment.this.reminders.isEmpty() ? View.VISIBLE : View.GONE);
                    ReminderFragment.this.binding.mProgressBar.setVisibility(View.GONE);
                }
            }
        });
    }
}
