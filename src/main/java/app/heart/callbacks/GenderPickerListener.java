/*
 * Stores the position picked on the gender wheel into the loaded record while an existing entry is
 * being edited; the other wheel callbacks do nothing.
 */
package app.heart.callbacks;

import velbevik.bpmonitor.bptracker.bloodpressure.ui.heart.HeartActivity;
import model.HeartRecord;
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

public final class GenderPickerListener implements OnWheelChangedListener {
    public final HeartActivity activity;

    public GenderPickerListener(HeartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onWheelScrolled(WheelView view, int offset) {
    }

    @Override
    public final void onWheelSelected(WheelView view, int position) {
        HeartRecord r = activity.heartRecord;
        // For a new entry there is no record, so nothing is stored here; InsertHeartRecordTask
        // reads the wheel's current position itself.
        if (r != null) {
            // Gender is saved as the wheel position, so the order of the wheel items defines the
            // stored codes.
            r.gender = position;
        }
    }

    @Override
    public final void onWheelLoopFinished(WheelView view) {
    }

    @Override
    public final void onWheelScrollStateChanged(WheelView view, int state) {
    }
}
