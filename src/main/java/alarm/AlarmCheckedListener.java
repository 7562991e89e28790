package alarm;

import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.MaterialCheckable;

import databinding.FragmentReminderBinding;

import app.alarm.AlarmScheduler;

/**
 * One listener class serves two owners picked by mode: 0 for an alarm row holder, anything else
 * for a Chip.
 */
public final class AlarmCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final Object owner;

    public AlarmCheckedListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0: {
                AlarmListAdapter.AlarmViewHolder current = ((AlarmListAdapter.AlarmViewHolder) owner);
                // Only a change preceded by a touch is acted on; the flag is cleared so the next
                // bind's setChecked is ignored.
                if (current.userTouched) {
                    current.userTouched = false;
                    AlarmListAdapter.AlarmItemListener listener = current.getAdapter().itemListener;
                    if (listener != null) {
                        if (isChecked) {
                            int position = current.f();
                            int requestCodeNotificationFwdTom = ReminderFragment.DEFAULT_VALUE;
                            ReminderFragment fragment = ((AlarmOptionsListener) listener).fragment;
                            // Alarm work is started before the enable task runs; the disable path
                            // does not start it.
                            AlarmScheduler.startAlarmWork(fragment.activity);
                            ((FragmentReminderBinding) fragment.binding).loadingView.setVisibility(View.VISIBLE);
                            fragment.loader.load(new EnableAlarmTask(fragment, position));

                        } else {
                            int position = current.f();
                            int requestCodeNotificationFwdTom = ReminderFragment.DEFAULT_VALUE;
                            ReminderFragment fragment = ((AlarmOptionsListener) listener).fragment;
                            ((FragmentReminderBinding) fragment.binding).loadingView.setVisibility(View.VISIBLE);
                            fragment.loader.load(new DisableAlarmTask(fragment, position));
                        }
                    }
                }
                return;
            }
            // Forwards first to the chip's internal listener, then to the one set by callers,
            // keeping that order.
            default: {
                Chip chip = (Chip) owner;
                MaterialCheckable.OnCheckedChangeListener<Chip> internalListener = chip.r;
                if (internalListener != null) {
                    internalListener.a(chip, isChecked);
                }
                CompoundButton.OnCheckedChangeListener userListener = chip.q;
                if (userListener != null) {
                    userListener.onCheckedChanged(buttonView, isChecked);
                }
                return;
            }
        }
    }
}
