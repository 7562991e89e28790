/*
 * Shows a full-screen dialog with a progress bar whose indeterminate drawable is tinted yellow. It
 * has no buttons or callbacks, so whatever shows it must also dismiss it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

public final class AdsLoadingDialog extends Dialog {
    public AdsLoadingDialog(final Context context) {
        super(context, R.style.FABDialogCongratulations);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_ads);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        ProgressBar progressBar = findViewById(R.id.mProgressBar);
        // MULTIPLY blends the yellow with the drawable's own colors instead of replacing them, so
        // its shading stays visible.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.color_yellow), PorterDuff.Mode.MULTIPLY);
    }
}
