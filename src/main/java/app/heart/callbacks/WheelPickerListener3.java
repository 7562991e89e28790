package app.heart.callbacks;

import app.ui.BaseActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.heart.HeartActivity;
import picker.PickerListener;

/**
 * Heart-rate wheel listener; stores the chosen bpm and refreshes the range display with it.
 */
public final class WheelPickerListener3 implements PickerListener {
    public final HeartActivity activity;

    public WheelPickerListener3(HeartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStarted() {
        BaseActivity activity = this.activity;
        int index = HeartActivity.DEFAULT_INDEX;
        String tag = activity.tag;
    }

    @Override
    public final void onItemSelected(int index) {
        HeartActivity activity = this.activity;
        int position = HeartActivity.DEFAULT_INDEX;
        String tag = activity.tag;
        // The wheel position is mapped through heartRateValues, so both lists must stay aligned.
        activity.selectedHeartRate = (Integer) activity.heartRateValues.get(index);
        activity = this.activity;
        activity.updateRange((Integer) activity.heartRateValues.get(index));
    }

    @Override
    public final void onScrollFinished() {
        BaseActivity activity = this.activity;
        int index = HeartActivity.DEFAULT_INDEX;
        String tag = activity.tag;
    }

    @Override
    public final void onScrollStateChanged() {
    }
}
