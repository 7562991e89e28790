/*
 * Records the age picked on the entry screen's age wheel: each settled index is looked up in the
 * activity's age list and stored, and the other wheel callbacks do nothing.
 */
package app.heart.callbacks;

import velbevik.bpmonitor.bptracker.bloodpressure.ui.heart.HeartActivity;
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

public final class AgePickerListener implements OnWheelChangedListener {
    public final HeartActivity activity;

    public AgePickerListener(HeartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onWheelScrolled(WheelView view, int offset) {
    }

    @Override
    public final void onWheelSelected(WheelView view, int index) {
        // The wheel's index must match a position in ageValues, so the wheel has to show that list
        // in the same order; an index past its end throws.
        activity.selectedAge = (Integer) activity.ageValues.get(index);
    }

    @Override
    public final void onWheelLoopFinished(WheelView view) {
    }

    @Override
    public final void onWheelScrollStateChanged(WheelView view, int state) {
    }
}
