/*
 * Shows each AlarmRecord from the shared alarms list as a row with title, zero-padded time, on/off
 * switch and a summary of repeat days. Each AlarmViewHolder wires its switch to AlarmTouchListener
 * and AlarmCheckedListener, which together tell a user's flip from a programmatic one. The row
 * content is wired to a ClickDispatcher. The day summary turns stored ISO day numbers into the
 * locale's short weekday names.
 */
package alarm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import model.AlarmRecord;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.ui.BaseRecyclerAdapter;
import app.ui.BaseViewHolder;

import app.alarm.ClickDispatcher;

public final class AlarmListAdapter extends BaseRecyclerAdapter<AlarmListAdapter.AlarmViewHolder> {

    /**
     * May be null, which getItemCount reports as an empty list.
     */
    public List<AlarmRecord> alarms;
    /**
     * Reached by AlarmCheckedListener through getAdapter(); when null, switch flips do nothing.
     */
    public AlarmItemListener itemListener;

    public AlarmListAdapter(Context context, List<AlarmRecord> alarms, AlarmItemListener itemListener) {
        super(context);
        this.alarms = alarms;
        this.itemListener = itemListener;
    }

    @Override
    public final int getItemCount() {
        return alarms == null ? 0 : alarms.size();
    }

    @Override
    public final AlarmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_reminder, parent, false);
        return new AlarmViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(AlarmViewHolder holder, int position) {
        AlarmRecord alarm = alarms.get(position);

        holder.titleView.setText(alarm.title);
        // Uses the default locale for the digits; hour 7 and minutes 5 give "07:05".
        holder.timeView.setText(String.format(Locale.getDefault(), "%02d:%02d", alarm.hour, alarm.minutes));
        holder.alarmSwitch.setChecked(alarm.alarmOn);

        //parse selected days of week of alarm
        String selectedDays = alarm.repeatDays;
        // A row with no stored days shows no days: the text that a reused holder may carry from
        // another row is cleared first.
        holder.detailView.setText("");
        if (selectedDays != null && !TextUtils.isEmpty(selectedDays)) {
            // Days are stored as ISO numbers (1 = Monday) joined by '#', such as "#1#3#7".
            List<String> selectedDayList = Arrays.asList(alarm.repeatDays.split("#"));
            StringBuilder daysStringBuilder = new StringBuilder();
            ArrayList<Integer> daysList = new ArrayList<>();

            for (int index = 0; index < selectedDayList.size(); index++) {
                String item = selectedDayList.get(index);
                if (item != null && !TextUtils.isEmpty(item)) {
                    int dayNumberMappedToCalendar;
                    // Shifts a stored day by one to Calendar numbering; a stored 7 or more becomes
                    // 1, so "7" (Sunday) maps to 1 and "1" (Monday) maps to 2.
                    if (Integer.parseInt(item) + 1 > 7) {
                        dayNumberMappedToCalendar = 1;
                    } else {
                        dayNumberMappedToCalendar = Integer.parseInt(item) + 1;
                    }
                    daysList.add(dayNumberMappedToCalendar);
                    // getShortWeekdays() is indexed by Calendar day, 1 = Sunday through 7 =
                    // Saturday. So "#1#3#7" yields 2, 4 and 1, shown as Mon, Wed, Sun in an
                    // English locale.
                    daysStringBuilder.append(new DateFormatSymbols().getShortWeekdays()[dayNumberMappedToCalendar]);
                    // A separator follows every entry except the last one of the split list.
                    if (index != selectedDayList.size() - 1) {
                        daysStringBuilder.append(", ");
                    }
                }
            }

            // When seven days were parsed, the every-day string is shown instead of the list of
            // names.
            holder.detailView.setText((daysList.size() == 7) ?
                    context.getString(R.string.strings_alarm_every_daily) : daysStringBuilder.toString());
        }
    }

    public final class AlarmViewHolder extends BaseViewHolder {

        /**
         * Set by AlarmTouchListener on a touch and cleared by AlarmCheckedListener when it acts.
         */
        public boolean userTouched = false;
        public ConstraintLayout content;
        public AppCompatTextView titleView;
        public AppCompatTextView timeView;
        public AppCompatTextView detailView;
        public SwitchCompat alarmSwitch;

        @SuppressLint("ClickableViewAccessibility")
        public AlarmViewHolder(View itemView) {
            super(itemView);

            content = itemView.findViewById(R.id.mViewContent);
            titleView = itemView.findViewById(R.id.mTvTitle);
            timeView = itemView.findViewById(R.id.mTvTime);
            detailView = itemView.findViewById(R.id.mTvDetail);

            alarmSwitch = itemView.findViewById(R.id.mSwitchCompat);
            alarmSwitch.setOnTouchListener(new AlarmTouchListener(this));
            content.setOnClickListener(new ClickDispatcher(this, 11));
            // Binding later calls setChecked, which reaches this listener while userTouched is
            // still false, so that call is ignored.
            alarmSwitch.setOnCheckedChangeListener(new AlarmCheckedListener(this, 0));
        }

        /**
         * Lets listeners that hold only the holder reach the enclosing adapter and its
         * itemListener.
         */
        public AlarmListAdapter getAdapter() {
            return AlarmListAdapter.this;
        }
    }

    /**
     * Names the listener type the adapter holds; its onItemClick comes from OnItemClickListener.
     */
    public interface AlarmItemListener extends OnItemClickListener {
    }
}
