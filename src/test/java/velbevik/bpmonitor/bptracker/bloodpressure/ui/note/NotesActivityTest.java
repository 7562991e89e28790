/*
 * Exercises the notes screen under Robolectric: listing stored notes, adding one through a dialog,
 * removing one after confirmation, and seeding the default notes once. Rows go straight into the
 * Note table through the shared database helper. open builds the activity, waits for its data
 * loader and lays out the list, so view holders exist before any assertion. The @Before method
 * clears the helper and preference singletons, so a test does not reuse what an earlier one left.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ui.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import layouts.ActivityNotesBinding;
import app.data.DatabaseHelper;
import app.prefs.PreferenceStore;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.heart.HeartActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.R;

@RunWith(RobolectricTestRunner.class)
public class NotesActivityTest {

    @Before
    public void freshDatabase() {
        DatabaseHelper.sInstance = null;
        PreferenceStore.instance = null;
    }

    static SQLiteDatabase db() {
        return (SQLiteDatabase) DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).database;
    }

    static void addNote(String content) {
        ContentValues values = new ContentValues();
        values.put("content", content);
        // The list shows notes in insertion order: the listing test expects Coffee after Rest.
        db().insert("Note", null, values);
    }

    static void await(NotesActivity activity) throws Exception {
        // There is a single round of waiting: blocking on an empty task's get() waits for the
        // executor to reach it, and idle() then runs what the finished work posted.
        activity.dataLoader.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static NotesActivity open() throws Exception {
        NotesActivity activity = Robolectric.buildActivity(NotesActivity.class).setup().get();
        await(activity);
        // The layout is forced once here, so holders exist for the rows already loaded; later
        // changes are checked through the adapter and notes.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1000, 2000);
        return activity;
    }

    @Test
    public void listsTheNotesAndReturnsOkOnBack() throws Exception {
        NotesActivity empty = open();
        // With no notes the add layout is shown; once notes exist it is hidden.
        assertEquals(View.VISIBLE, empty.addLayout.getVisibility());
        addNote("Rest");
        addNote("Coffee");
        NotesActivity activity = open();
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("Coffee", ((NoteAdapter.NoteViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(1))
                .contentText.getText().toString());
        assertEquals(View.GONE, activity.addLayout.getVisibility());
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addDialogRejectsEmptyNoteAndSavesText() throws Exception {
        NotesActivity activity = open();
        ((ActivityNotesBinding) activity.binding).addLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.mEdtName);
        // Input of only spaces counts as empty: an error is set on the field and the dialog stays
        // open.
        input.setText("  ");
        dialog.findViewById(R.id.mTvOK).performClick();
        assertEquals("Note must not be empty", input.getError().toString());
        assertTrue(dialog.isShowing());

        input.setText("Walk");
        // Valid text is saved, and the list refills after the loader runs.
        dialog.findViewById(R.id.mTvOK).performClick();
        await(activity);
        assertEquals("Walk", DatabaseUtils.stringForQuery(db(), "SELECT content FROM Note", null));
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("Walk", activity.notes.get(0).content);
    }

    @Test
    public void removeIconDeletesAfterConfirm() throws Exception {
        addNote("Rest");
        addNote("Coffee");
        NotesActivity activity = open();
        NoteAdapter.NoteViewHolder holder = (NoteAdapter.NoteViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(0);
        holder.itemView.findViewById(R.id.mImgRemove).performClick();
        // The remove icon only opens a confirmation; the table still holds both notes until OK.
        assertEquals(2, DatabaseUtils.queryNumEntries(db(), "Note"));
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvOK).performClick();
        await(activity);
        // group_concat over the remaining rows yields just "Coffee", so exactly the note "Rest"
        // was removed.
        assertEquals("Coffee", DatabaseUtils.stringForQuery(db(), "SELECT group_concat(content) FROM Note", null));
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("Coffee", activity.notes.get(0).content);
    }

    @Test
    public void defaultNotesAreSeededOnlyOnce() throws Exception {
        for (int i = 0; i < 2; i++) {
            // Opening HeartActivity seeds the default notes; opening it twice checks that the
            // second opening adds none.
            HeartActivity heart = Robolectric.buildActivity(HeartActivity.class).setup().get();
            heart.dataLoader.executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        int defaults = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.notes_default).length;
        assertTrue(defaults > 0);
        // The list holds exactly one copy of each default string.
        assertEquals(defaults, open().adapter.getItemCount());
    }
}
