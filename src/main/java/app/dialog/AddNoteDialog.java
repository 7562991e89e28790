/*
 * Full-screen dialog for typing a note. onCreate inflates the layout, stores the text field in
 * noteInput and wires OK and cancel to AddNoteClickListener with actions 0 and 1, which read
 * noteInput and listener back from this dialog. The save path casts the listener to NotesActivity,
 * so the marker interface alone does not make saving work. dismiss hides the soft keyboard before
 * closing.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import java.util.Locale;

public final class AddNoteDialog extends Dialog {
    /**
     * May be null; then the OK button only validates and never saves or closes.
     */
    public NoteListener listener;
    /**
     * Stays null until onCreate runs, which is why dismiss checks it before using its window
     * token.
     */
    public AppCompatEditText noteInput;

    public AddNoteDialog(final Context context, final NoteListener listener) {
        super(context, R.style.BottomSheetSetting);
        this.listener = listener;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_add_notes);
        // getWindow can return null, so the full-screen sizing is skipped in that case.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        noteInput = findViewById(R.id.mEdtName);
        AppCompatTextView title = findViewById(R.id.mTvTitle);
        AppCompatTextView cancelTv = findViewById(R.id.mTvCancel);
        AppCompatTextView confirmTv = findViewById(R.id.mTvOK);
        confirmTv.setText(android.R.string.ok);

        // The note label is lower-cased with Locale.ROOT, so the result does not depend on the
        // casing rules of the device language.
        title.setText(String.format("%s %s", getContext().getString(R.string.string_note_add), getContext().getString(R.string.string_note).toLowerCase(Locale.ROOT)));

        confirmTv.setOnClickListener(new AddNoteClickListener(this, 0));
        cancelTv.setOnClickListener(new AddNoteClickListener(this, 1));
    }

    @Override
    public final void dismiss() {
        // If the dialog is closed before onCreate, there is no field to hide the keyboard from, so
        // only the base dismiss runs.
        if (noteInput != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(noteInput.getWindowToken(), 0);
            }
        }
        super.dismiss();
    }

    public interface NoteListener {
    }
}
