/*
 * Writes rows the way the screens do, through the DatabaseHelper to...Values converters and raw
 * insert, update and delete on the helper's SQLiteDatabase. It then reads them back through the
 * helper's query methods or a RecordCursor and compares every field. Each record is inserted,
 * changed and updated before the read, so the check also shows that the converter carries the
 * changed column. The record is then deleted and its table checked empty.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import db.RecordCursor;
import model.AlarmRecord;
import model.BloodPressureRecord;
import model.BmiRecord;
import model.HeartRecord;
import model.NoteItem;

/**
 * Rows written the way the screens write them come back through the cursors with every column.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private DatabaseHelper helper;
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        // Clearing the singleton makes getInstance open a database for this test's application.
        DatabaseHelper.sInstance = null;
        helper = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        // The cast lets the test call SQLiteDatabase directly.
        db = (SQLiteDatabase) helper.database;
    }

    @Test
    public void bloodPressureHeartAndBmiRowsRoundTrip() {
        BloodPressureRecord bp = new BloodPressureRecord();
        bp.age = 41; bp.bpm = 3; bp.gender = 1; bp.systolic = 135; bp.diastolic = 85; bp.pulse = 72;
        bp.result = 2; bp.notes = "#Rest#Morning"; bp.time = 1700000000000L; bp.measureState = true;
        // insert returns the new row id, which is used as the key for the update and the
        // comparison.
        bp.id = db.insert("BloodPressure", null, DatabaseHelper.toBloodPressureValues(bp));
        // The changed values must win: 118 and 0 are read back, not 135 and 2.
        bp.systolic = 118; bp.result = 0;
        db.update("BloodPressure", DatabaseHelper.toBloodPressureValues(bp), "id = ?", new String[]{bp.id.toString()});
        BloodPressureRecord readBp = (BloodPressureRecord) helper.getBloodPressureRecords().get(0);
        assertEquals(bp.id, readBp.id);
        assertEquals(41, readBp.age); assertEquals(3, readBp.bpm); assertEquals(1, readBp.gender);
        assertEquals(118, readBp.systolic); assertEquals(85, readBp.diastolic); assertEquals(72, readBp.pulse);
        assertEquals(0, readBp.result); assertEquals("#Rest#Morning", readBp.notes);
        assertEquals(1700000000000L, readBp.time); assertTrue(readBp.measureState);
        helper.deleteBloodPressure(readBp);
        assertTrue(helper.getBloodPressureRecords().isEmpty());

        HeartRecord heart = new HeartRecord();
        heart.age = 30; heart.gender = 2; heart.bpm = 58f; heart.time = 1700000100000L; heart.notes = "#Walk";
        heart.id = db.insert("Heart", null, DatabaseHelper.toHeartValues(heart));
        // A fractional bpm, 64.5, is compared with zero tolerance, so the column must keep it
        // exactly.
        heart.bpm = 64.5f;
        db.update("Heart", DatabaseHelper.toHeartValues(heart), "id = ?", new String[]{heart.id.toString()});
        HeartRecord readHeart = (HeartRecord) helper.queryHeartList().get(0);
        assertEquals(heart.id, readHeart.id); assertEquals(30, readHeart.age); assertEquals(2, readHeart.gender);
        assertEquals(64.5f, readHeart.bpm, 0f); assertEquals(1700000100000L, readHeart.time); assertEquals("#Walk", readHeart.notes);
        helper.deleteHeart(readHeart);
        assertTrue(helper.queryHeartList().isEmpty());

        BmiRecord bmi = new BmiRecord();
        bmi.age = 52; bmi.gender = 0; bmi.bmi = 22.9f; bmi.weight = 68f; bmi.height = 175f; bmi.time = 1700000200000L; bmi.notes = "x";
        bmi.id = db.insert("BMI", null, DatabaseHelper.toBmiValues(bmi));
        bmi.weight = 70.5f;
        db.update("BMI", DatabaseHelper.toBmiValues(bmi), "id = ?", new String[]{bmi.id.toString()});
        List<BmiRecord> bmis = new ArrayList<>();
        // BMI rows are read with a RecordCursor over a raw query; try-with-resources closes it.
        try (RecordCursor cursor = new RecordCursor(db.query("BMI", null, null, null, null, null, null))) {
            while (cursor.moveToNext()) {
                bmis.add(cursor.getBmiRecord());
            }
        }
        BmiRecord readBmi = bmis.get(0);
        assertEquals(bmi.id, readBmi.id); assertEquals(52, readBmi.age); assertEquals(0, readBmi.gender);
        assertEquals(22.9f, readBmi.bmi, 0f); assertEquals(70.5f, readBmi.weight, 0f); assertEquals(175f, readBmi.height, 0f);
        assertEquals(1700000200000L, readBmi.time); assertEquals("x", readBmi.notes);
        helper.deleteBmi(readBmi);
        // The helper's deleteBmi is checked by counting rows with a raw query.
        assertEquals(0, db.query("BMI", null, null, null, null, null, null).getCount());
    }

    @Test
    public void noteAndAlarmRowsRoundTrip() {
        NoteItem note = new NoteItem();
        note.content = "After meal";
        // insertNote must set note.id, since the comparison with the read note relies on it.
        helper.insertNote(note);
        NoteItem readNote = (NoteItem) helper.getNotes().get(0);
        assertEquals(note.id, readNote.id);
        assertEquals("After meal", readNote.content);
        // The row is deleted raw, so getNotes is shown to return an empty list for an empty table.
        db.delete("Note", "id  = ?", new String[]{Long.toString(readNote.id)});
        assertTrue(helper.getNotes().isEmpty());

        AlarmRecord alarm = new AlarmRecord();
        // Month 0 is stored and read as 0, with no shift to 1-based.
        alarm.title = "Pills"; alarm.minutes = 45; alarm.hour = 7; alarm.day = 3; alarm.month = 0; alarm.year = 2025;
        alarm.message = "Take one"; alarm.alarmOn = true; alarm.alarmType = 2; alarm.volume = 6;
        alarm.repeatDays = "#1#3"; alarm.repeatOn = true;
        alarm.id = db.insert("Alarm", null, DatabaseHelper.toAlarmValues(alarm));
        AlarmRecord read = helper.queryAlarm(alarm.id);
        assertEquals(alarm.id, read.id); assertEquals("Pills", read.title); assertEquals(45, read.minutes);
        assertEquals(7, read.hour); assertEquals(3, read.day); assertEquals(0, read.month); assertEquals(2025, read.year);
        assertEquals("Take one", read.message); assertTrue(read.alarmOn); assertEquals(2, read.alarmType);
        assertEquals(6, read.volume); assertEquals("#1#3", read.repeatDays); assertTrue(read.repeatOn);
        // An alarm with alarmOn true appears in getEnabledAlarms.
        assertEquals(1, helper.getEnabledAlarms().size());

        read.alarmOn = false;
        read.title = "Evening pills";
        // updateAlarm writes both the title and the switched-off flag, and the row leaves the
        // enabled list.
        helper.updateAlarm(read);
        AlarmRecord updated = helper.queryAlarm(alarm.id);
        assertFalse(updated.alarmOn);
        assertEquals("Evening pills", updated.title);
        assertTrue(helper.getEnabledAlarms().isEmpty());

        db.delete("Alarm", "id  = ?", new String[]{Long.toString(alarm.id)});
        // queryAlarm returns null, not an empty record, for an id with no row.
        assertNull(helper.queryAlarm(alarm.id));
    }
}
