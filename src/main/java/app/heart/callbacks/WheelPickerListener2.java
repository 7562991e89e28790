package app.heart.callbacks;

import app.ui.BaseActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.heart.HeartActivity;
import model.HeartRecord;
import picker.PickerListener;

/**
 * Gender wheel listener; it writes straight into an existing record, and for a new reading the
 * gender is read from the picker at save time.
 */
public final class WheelPickerListener2 implements PickerListener {
    public final HeartActivity activity;

    public WheelPickerListener2(HeartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStarted() {
        BaseActivity activity = this.activity;
        int index = HeartActivity.DEFAULT_INDEX;
        String tag = activity.tag;
    }

    @Override
    public final void onItemSelected(int position) {
        HeartActivity activity = this.activity;
        int index = HeartActivity.DEFAULT_INDEX;
        String tag = activity.tag;
        HeartRecord r = activity.heartRecord;
        // With no loaded record the change is kept only by the picker's own position.
        if (r != null) {
            r.gender = position;
        }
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
