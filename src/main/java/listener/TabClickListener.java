package listener;

import android.view.View;

import velbevik.bpmonitor.bptracker.bloodpressure.ui.MainActivity;

/**
 * A click on one of MainActivity's bottom tabs shows the tab at the fixed position.
 */
public final class TabClickListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * The position is set once per tab when the listener is made, and showTab receives it
     * unchanged on every click.
     */
    public final int position;

    public TabClickListener(MainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        activity.showTab(position);
    }
}
