package app.ui.bp;

import velbevik.bpmonitor.bptracker.bloodpressure.ui.bp.BPActivity;

import picker.PickerListener;

public class DiastolicPickerListener implements PickerListener {

    public final BPActivity activity;

    public DiastolicPickerListener(BPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPickerShown() {
        String tag = activity.tag;
    }

    @Override
    public void onPickerHidden() {
        String tag = activity.tag;
    }

    @Override
    public void onPickerReset() {

    }

    @Override
    public void onValueSelected(int value) {
        String tag = activity.tag;
        // value is an index into numbers, not the reading itself; the category is recomputed after
        // each change.
        activity.diastolic = (Integer) activity.numbers.get(value);

        // update the category
        activity.updateCategory();
    }
}
