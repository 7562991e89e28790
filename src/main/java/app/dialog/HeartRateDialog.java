/*
 * Full-screen dialog showing the heart rate limits, slow below 60 bpm and fast above 100 bpm. It
 * has one button, and taps on it go to ClickDispatcher with code 3.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import app.alarm.ClickDispatcher;

public final class HeartRateDialog extends Dialog {

    public HeartRateDialog(final Context context) {
        super(context, R.style.BottomSheetSetting);
    }

    /**
     * Static entry point that just dismisses the given dialog, for callers that hold only a
     * reference to it.
     */
    public static void close(final HeartRateDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_type_heart);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        AppCompatTextView slow = findViewById(R.id.mTvSlowValue);
        AppCompatTextView fast = findViewById(R.id.mTvFastValue);
        View confirmTv = findViewById(R.id.mButtonRate);

        // The limits are literal text rather than string resources, so they stay the same in every
        // language.
        fast.setText(">100 bpm");
        slow.setText("<60 bpm");

        confirmTv.setOnClickListener(new ClickDispatcher(this, 3));
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }
}
