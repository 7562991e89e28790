package alarm;

import android.view.MotionEvent;
import android.view.View;

/**
 * Flags the holder before the switch reports a change, so programmatic setChecked calls can be
 * told apart from user taps.
 */
public final class AlarmTouchListener implements View.OnTouchListener {
    public final AlarmListAdapter.AlarmViewHolder holder;

    public AlarmTouchListener(AlarmListAdapter.AlarmViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // marks the next checked change as coming from the user
        holder.userTouched = true;
        // Returning false lets the switch still handle the touch and toggle.
        return false;
    }
}
