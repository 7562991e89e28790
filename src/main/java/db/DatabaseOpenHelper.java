/*
 * Opens the app's SQLite database file and creates its five tables the first time the database is
 * opened. Each table has an autoincrement integer key named id. True or false flags are stored as
 * INTEGER columns, and RecordCursor reads them back by these same column names.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the app's five tables. Every table is keyed by column id; the column order is the
 * order of the CSV export header.
 */
public final class DatabaseOpenHelper extends SQLiteOpenHelper {

    public DatabaseOpenHelper(Context context) {
        // The database name is fixed, no cursor factory is passed so the default one is used, and
        // the schema version is 1.
        super(context, "bp_tracker.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With AUTOINCREMENT, SQLite does not reuse the id of a deleted row. measureState is
        // stored as an INTEGER and read back as a flag.
        db.execSQL("CREATE TABLE BloodPressure (id INTEGER PRIMARY KEY AUTOINCREMENT, age INTEGER, bpm INTEGER, gender INTEGER, systolic INTEGER, diastolic INTEGER, pulse INTEGER, result INTEGER, notes TEXT, time INTEGER, measureState INTEGER)");
        // In this table bpm is REAL, while in BloodPressure it is INTEGER, so the two are read
        // with different getters.
        db.execSQL("CREATE TABLE Heart (id INTEGER PRIMARY KEY AUTOINCREMENT, age INTEGER, gender INTEGER, bpm REAL, time INTEGER, notes TEXT)");
        db.execSQL("CREATE TABLE BMI (id INTEGER PRIMARY KEY AUTOINCREMENT, age INTEGER, gender INTEGER, bmi REAL, weight REAL, height REAL, time INTEGER, notes TEXT)");
        db.execSQL("CREATE TABLE Note (id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT)");
        // repeatDays is TEXT, so its format is whatever the writer puts in it. isAlarmOn and
        // isRepeatOn are INTEGER flags.
        db.execSQL("CREATE TABLE Alarm (id INTEGER PRIMARY KEY AUTOINCREMENT, alarmTitle TEXT, alarmMinutes INTEGER, alarmHour INTEGER, alarmDay INTEGER, alarmMonth INTEGER, alarmYear INTEGER, alarmMessage TEXT, isAlarmOn INTEGER, alarmType INTEGER, alarmVolume INTEGER, repeatDays TEXT, isRepeatOn INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
