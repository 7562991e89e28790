/*
 * Full-screen picker for the kind of reminder to create. Three rows and a close button each get a
 * ReminderClickListener, with codes 0 to 3, that calls the static helpers here. Each select helper
 * dismisses the dialog and then asks ReminderFragment to open a new alarm of type 0, 1 or 2, using
 * the fragment held by the listener. With a null listener the rows do nothing and only the close
 * button works.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import alarm.ReminderFragment;
import alarm.ReminderFragmentListener;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ReminderDialog extends Dialog {
    /**
     * Must be a ReminderFragmentListener when non-null, because the select helpers cast it to
     * reach its fragment.
     */
    public ReminderListener listener;

    public ReminderDialog(final Context context, final ReminderListener listener) {
        super(context, R.style.BottomSheetSetting);
        this.listener = listener;
    }

    public static void closeOnly(final ReminderDialog dialog) {
        dialog.dismiss();
    }

    /**
     * The alarm type passed on matches the row's action code: 0 here, 1 for medication and 2 for a
     * custom label.
     */
    public static void selectBloodPressure(final ReminderDialog dialog) {
        if (dialog.listener != null) {
            dialog.dismiss();
            // Any ReminderListener that is not a ReminderFragmentListener throws
            // ClassCastException here, after the dialog has already closed.
            ReminderFragment.openNewAlarm(((ReminderFragmentListener) dialog.listener).fragment, 0);
        }
    }

    public static void selectMedication(final ReminderDialog dialog) {
        if (dialog.listener != null) {
            dialog.dismiss();
            ReminderFragment.openNewAlarm(((ReminderFragmentListener) dialog.listener).fragment, 1);
        }
    }

    public static void selectCustomLabel(final ReminderDialog dialog) {
        if (dialog.listener != null) {
            dialog.dismiss();
            ReminderFragment.openNewAlarm(((ReminderFragmentListener) dialog.listener).fragment, 2);
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_type_reminder);

        FloatingActionButton closeLayout = findViewById(R.id.mButtonClose);
        RelativeLayout bpLayout = findViewById(R.id.mViewBP);
        RelativeLayout takeMedicationLayout = findViewById(R.id.mViewTakeMedical);
        RelativeLayout customLabelLayout = findViewById(R.id.mViewCustomLabel);

        bpLayout.setOnClickListener(new ReminderClickListener(this, 0));
        takeMedicationLayout.setOnClickListener(new ReminderClickListener(this, 1));
        customLabelLayout.setOnClickListener(new ReminderClickListener(this, 2));

        // The window is sized after the click listeners are set; the two steps do not depend on
        // each other.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        closeLayout.setOnClickListener(new ReminderClickListener(this, 3));
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    public interface ReminderListener {
    }
}
