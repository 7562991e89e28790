/*
 * Keeps the BPActivity's pulse in step with its wheel; scroll, state and loop events are ignored
 * and only a selection counts.
 */
package app.ui.bp;

import velbevik.bpmonitor.bptracker.bloodpressure.ui.bp.BPActivity;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

public class PulsePickerListener implements OnWheelChangedListener {

    public final BPActivity activity;

    public PulsePickerListener(BPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWheelScrolled(WheelView view, int offset) {
    }

    @Override
    public void onWheelScrollStateChanged(WheelView view, int state) {
    }

    @Override
    public void onWheelLoopFinished(WheelView view) {

    }

    @Override
    public void onWheelSelected(WheelView view, int value) {
        // The selected index is mapped through the same numbers list the other wheels use, then
        // the category is updated from the new pulse.
        activity.pulse = (Integer) activity.numbers.get(value);

        // update the category
        activity.updateCategory();
    }
}
