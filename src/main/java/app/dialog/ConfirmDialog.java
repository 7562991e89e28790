/*
 * Full-screen confirm dialog whose message, title and confirm-button text all come from the
 * DeleteDialogData given to the constructor. The cancel label comes from the layout.
 * ConfirmClickListener, created with action 0 or 1, reads the public listener field to report a
 * confirmation.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import model.DeleteDialogData;

public final class ConfirmDialog extends Dialog {
    public AppCompatTextView contentView;
    public ConfirmListener listener;
    /**
     * Must be non-null by the time onCreate runs, because its message, title and confirmText are
     * read there without a check.
     */
    public DeleteDialogData data;

    public ConfirmDialog(final Context context, final DeleteDialogData deleteData, final ConfirmListener listener) {
        super(context, R.style.DialogTransparentFAB);
        this.listener = listener;
        this.data = deleteData;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_confirm);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        contentView = findViewById(R.id.mEdtContent);
        AppCompatTextView title = findViewById(R.id.mTvTitle);
        AppCompatTextView cancelTv = findViewById(R.id.mTvCancel);
        AppCompatTextView confirmTv = findViewById(R.id.mTvOK);

        contentView.setText(data.message);
        title.setText(data.title);
        confirmTv.setText(data.confirmText);

        confirmTv.setOnClickListener(new ConfirmClickListener(this, 0));
        cancelTv.setOnClickListener(new ConfirmClickListener(this, 1));
    }

    public interface ConfirmListener {
        /**
         * Called only from the OK button, and only before the dialog closes itself.
         */
        void onConfirm();
    }
}
