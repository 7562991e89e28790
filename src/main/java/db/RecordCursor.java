/*
 * Wraps a query cursor and turns the row under it into one of four record models, looking up each
 * column by name. None of the getters moves the cursor, so the caller must first position it on a
 * row and then advance it between calls. Every getter builds a new record, so no record is shared
 * between calls.
 */
package db;

import android.database.Cursor;
import android.database.CursorWrapper;

import model.AlarmRecord;
import model.BloodPressureRecord;
import model.BmiRecord;
import model.HeartRecord;

/**
 * Reads the row under the cursor into the model of its table, by the column names that
 * DatabaseHelper's to*Values methods write.
 */
public final class RecordCursor extends CursorWrapper {

    public RecordCursor(Cursor cursor) {
        super(cursor);
    }

    public final AlarmRecord getAlarm() {
        AlarmRecord alarm = new AlarmRecord();
        // getColumnIndex gives -1 for a name the query did not select, so the query must include
        // every column read below.
        alarm.id = getLong(getColumnIndex("id"));
        alarm.title = getString(getColumnIndex("alarmTitle"));
        alarm.minutes = getInt(getColumnIndex("alarmMinutes"));
        alarm.hour = getInt(getColumnIndex("alarmHour"));
        alarm.day = getInt(getColumnIndex("alarmDay"));
        alarm.month = getInt(getColumnIndex("alarmMonth"));
        alarm.year = getInt(getColumnIndex("alarmYear"));
        alarm.message = getString(getColumnIndex("alarmMessage"));
        // Only a stored 1 reads as true; a 0, or any other value, reads as false.
        alarm.alarmOn = getInt(getColumnIndex("isAlarmOn")) == 1;
        alarm.alarmType = getInt(getColumnIndex("alarmType"));
        alarm.volume = getInt(getColumnIndex("alarmVolume"));
        // The repeat days are returned as the raw stored string and are not parsed here.
        alarm.repeatDays = getString(getColumnIndex("repeatDays"));
        alarm.repeatOn = getInt(getColumnIndex("isRepeatOn")) == 1;
        return alarm;
    }

    public final BloodPressureRecord getBloodPressure() {
        BloodPressureRecord record = new BloodPressureRecord();
        record.id = getLong(getColumnIndex("id"));
        record.age = getInt(getColumnIndex("age"));
        // bpm is an INTEGER column in this table, so it is read with getInt.
        record.bpm = getInt(getColumnIndex("bpm"));
        record.gender = getInt(getColumnIndex("gender"));
        record.systolic = getInt(getColumnIndex("systolic"));
        record.diastolic = getInt(getColumnIndex("diastolic"));
        record.pulse = getInt(getColumnIndex("pulse"));
        record.result = getInt(getColumnIndex("result"));
        record.notes = getString(getColumnIndex("notes"));
        record.time = getLong(getColumnIndex("time"));
        // measureState follows the same rule as the alarm flags: only 1 is true.
        record.measureState = getInt(getColumnIndex("measureState")) == 1;
        return record;
    }

    public final HeartRecord getHeart() {
        HeartRecord record = new HeartRecord();
        record.id = getLong(getColumnIndex("id"));
        record.age = getInt(getColumnIndex("age"));
        record.gender = getInt(getColumnIndex("gender"));
        // In the Heart table bpm is REAL, so it is read with getFloat, which differs from the
        // blood pressure reader.
        record.bpm = getFloat(getColumnIndex("bpm"));
        record.time = getLong(getColumnIndex("time"));
        record.notes = getString(getColumnIndex("notes"));
        return record;
    }

    public final BmiRecord getBmiRecord() {
        BmiRecord record = new BmiRecord();
        record.id = getLong(getColumnIndex("id"));
        record.age = getInt(getColumnIndex("age"));
        record.gender = getInt(getColumnIndex("gender"));
        // bmi, weight and height are REAL columns, each read as a float.
        record.bmi = getFloat(getColumnIndex("bmi"));
        record.weight = getFloat(getColumnIndex("weight"));
        record.height = getFloat(getColumnIndex("height"));
        record.time = getLong(getColumnIndex("time"));
        record.notes = getString(getColumnIndex("notes"));
        return record;
    }
}
