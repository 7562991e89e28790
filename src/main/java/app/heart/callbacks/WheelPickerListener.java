package app.heart.callbacks;

import app.ui.BaseActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.heart.HeartActivity;
import picker.PickerListener;

/**
 * Age wheel listener; only a settled selection changes state, and the scroll callbacks do nothing.
 */
public final class WheelPickerListener implements PickerListener {
    public final HeartActivity activity;

    public WheelPickerListener(HeartActivity activity) {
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
        // index is a wheel position mapped through ageValues, so the wheel items and ageValues
        // must share the same order and length.
        activity.selectedAge = (Integer) activity.ageValues.get(index);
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
