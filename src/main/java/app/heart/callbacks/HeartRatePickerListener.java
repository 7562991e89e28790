/*
 * Tracks the heart-rate wheel: each settled index is looked up in the activity's heart-rate list,
 * stored as the selected rate and passed to updateRange.
 */
package app.heart.callbacks;

import velbevik.bpmonitor.bptracker.bloodpressure.ui.heart.HeartActivity;
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

public final class HeartRatePickerListener implements OnWheelChangedListener {
    public final HeartActivity activity;

    public HeartRatePickerListener(HeartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onWheelScrolled(WheelView view, int offset) {
    }

    @Override
    public final void onWheelSelected(WheelView view, int index) {
        // The index must match a position in heartRateValues, in the same order as the wheel
        // shows.
        activity.selectedHeartRate = (Integer) activity.heartRateValues.get(index);
        // updateRange gets the same value, so whatever it shows follows the wheel at every change.
        activity.updateRange((Integer) activity.heartRateValues.get(index));
    }

    @Override
    public final void onWheelLoopFinished(WheelView view) {
    }

    @Override
    public final void onWheelScrollStateChanged(WheelView view, int state) {
    }
}
