/*
 * Holds one untyped `database` object whose meaning is chosen by the `type` code, and offers
 * methods that each cast it to the kind they need. Built from a Context, it opens a writable
 * SQLite database that serves the alarm, BMI, blood pressure, heart and note rows. Static
 * converters turn record objects into ContentValues for those tables. Built around a
 * NetworkCacheHost, it resolves a cache directory and streams downloads into files named by
 * cacheFileName. getInstance keeps one shared SQLite-backed instance in sInstance, and calling a
 * method on the wrong kind of object fails with ClassCastException.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import db.DatabaseOpenHelper;
import db.RecordCursor;
import model.AlarmRecord;
import model.BmiRecord;
import model.BloodPressureRecord;
import model.HeartRecord;
import model.NoteItem;
import network.NetworkCacheHost;
import androidx.core.os.HandlerCompat;

public final class DatabaseHelper {

    /**
     * Set by getInstance on its first call and returned unchanged after that, whatever Context
     * later callers pass.
     */
    public static DatabaseHelper sInstance;

    /**
     * Each method casts this to the kind it expects, so the object and the type code must match
     * what the constructor stored.
     */
    public Object database; // depends on type: SQLiteDatabase, Handler, HashMap, ArrayDeque, cache host or String
    /**
     * Codes seen here are 2 for a map, 5 for a handler, 6 for the SQLite database and 8 for a
     * String read by toString; the int constructor gives every other code a deque.
     */
    public final int type;

    // type 2 holds a map, type 5 an async main-thread handler, any other type a deque
    public DatabaseHelper(int type) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        this.type = type;
        switch (type) {
            case 2:
                database = new HashMap();
                break;
            case 5:
                Object handler;
                // On API 28 and later, HandlerCompat creates an asynchronous handler on the main
                // looper, whose messages are not held back by synchronization barriers.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerCompat.createAsync(Looper.getMainLooper());
                } else {
                    // Older releases only offer the async constructor as a hidden one
                    try {
                        // Invokes Handler's hidden constructor taking a looper, a callback and an
                        // async flag, here with no callback and the flag set to true.
                        handler = Handler.class.getDeclaredConstructor(new Class[]{Looper.class, Handler.Callback.class, Boolean.TYPE}).newInstance(new Object[]{Looper.getMainLooper(), null, Boolean.valueOf(true)});
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException unused) {
                        // When the hidden constructor cannot be reached, this falls back to an
                        // ordinary synchronous handler on the main looper.
                        handler = new Handler(Looper.getMainLooper());
                    } catch (InvocationTargetException e) {
                        // InvocationTargetException wraps whatever the constructor itself threw.
                        // Runtime exceptions and errors are rethrown unchanged, and checked causes
                        // are wrapped in a RuntimeException.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw ((RuntimeException) cause);
                        } else if (cause instanceof Error) {
                            throw ((Error) cause);
                        } else {
                            throw new RuntimeException(cause);
                        }
                    }
                }
                database = handler;
                break;
            default:
                database = new ArrayDeque();
                break;
        }
    }

    public static String cacheFileName(String url, FileExtension fileExtension, boolean temporary) {
        StringBuilder sb = new StringBuilder();
        sb.append("lottie_cache_");
        sb.append(url.replaceAll("\\W+", ""));
        sb.append(temporary ? ".temp" + fileExtension.extension : fileExtension.extension);
        return sb.toString();
    }

    /**
     * Booleans are stored as 1 or 0, which getEnabledAlarms relies on when it compares isAlarmOn
     * with 1. The id is not written, so updateAlarm passes it separately in its where clause.
     */
    public static ContentValues toAlarmValues(AlarmRecord alarmRecord) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("alarmTitle", alarmRecord.title);
        contentValues.put("alarmMinutes", Integer.valueOf(alarmRecord.minutes));
        contentValues.put("alarmHour", Integer.valueOf(alarmRecord.hour));
        contentValues.put("alarmDay", Integer.valueOf(alarmRecord.day));
        contentValues.put("alarmMonth", Integer.valueOf(alarmRecord.month));
        contentValues.put("alarmYear", Integer.valueOf(alarmRecord.year));
        contentValues.put("alarmMessage", alarmRecord.message);
        contentValues.put("isAlarmOn", Integer.valueOf(alarmRecord.alarmOn ? 1 : 0));
        contentValues.put("alarmType", Integer.valueOf(alarmRecord.alarmType));
        contentValues.put("alarmVolume", Integer.valueOf(alarmRecord.volume));
        contentValues.put("repeatDays", alarmRecord.repeatDays);
        contentValues.put("isRepeatOn", Integer.valueOf(alarmRecord.repeatOn ? 1 : 0));
        return contentValues;
    }

    /**
     * Weight, height and bmi go in as floats and time as a long; no id column is written.
     */
    public static ContentValues toBmiValues(BmiRecord bmiRecord) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("age", Integer.valueOf(bmiRecord.age));
        contentValues.put("gender", Integer.valueOf(bmiRecord.gender));
        contentValues.put("bmi", Float.valueOf(bmiRecord.bmi));
        contentValues.put("weight", Float.valueOf(bmiRecord.weight));
        contentValues.put("height", Float.valueOf(bmiRecord.height));
        contentValues.put("time", Long.valueOf(bmiRecord.time));
        contentValues.put("notes", bmiRecord.notes);
        return contentValues;
    }

    /**
     * measureState is stored as 1 or 0, and bpm here is an int, unlike the float bpm written for
     * heart records.
     */
    public static ContentValues toBloodPressureValues(BloodPressureRecord bloodPressureRecord) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("age", Integer.valueOf(bloodPressureRecord.age));
        contentValues.put("bpm", Integer.valueOf(bloodPressureRecord.bpm));
        contentValues.put("gender", Integer.valueOf(bloodPressureRecord.gender));
        contentValues.put("systolic", Integer.valueOf(bloodPressureRecord.systolic));
        contentValues.put("diastolic", Integer.valueOf(bloodPressureRecord.diastolic));
        contentValues.put("pulse", Integer.valueOf(bloodPressureRecord.pulse));
        contentValues.put("result", Integer.valueOf(bloodPressureRecord.result));
        contentValues.put("notes", bloodPressureRecord.notes);
        contentValues.put("time", Long.valueOf(bloodPressureRecord.time));
        contentValues.put("measureState", Integer.valueOf(bloodPressureRecord.measureState ? 1 : 0));
        return contentValues;
    }

    /**
     * bpm is stored as a float here, whereas the blood pressure table receives it as an int.
     */
    public static ContentValues toHeartValues(HeartRecord heartRecord) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("age", Integer.valueOf(heartRecord.age));
        contentValues.put("gender", Integer.valueOf(heartRecord.gender));
        contentValues.put("bpm", Float.valueOf(heartRecord.bpm));
        contentValues.put("time", Long.valueOf(heartRecord.time));
        contentValues.put("notes", heartRecord.notes);
        return contentValues;
    }

    /**
     * The application context keeps the shared instance from holding on to a shorter-lived
     * context, and getWritableDatabase opens or creates the database once, here at construction.
     */
    public DatabaseHelper(Context context) {
        this.type = 6;
        this.database = new DatabaseOpenHelper(context.getApplicationContext()).getWritableDatabase();
    }

    /**
     * SQLiteDatabase.insert returns the new row id, or -1 on failure, and that value is stored on
     * the same object that is returned.
     */
    public final NoteItem insertNote(NoteItem noteItem) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("content", noteItem.content);
        noteItem.id = ((SQLiteDatabase) this.database).insert("Note", null, contentValues);
        return noteItem;
    }

    /**
     * Deletes by id, so the record's id must be non-null or toString throws; the count of deleted
     * rows is discarded.
     */
    public final void deleteBmi(BmiRecord bmiRecord) {
        ((SQLiteDatabase) this.database).delete("BMI", "id  = ?", new String[]{bmiRecord.id.toString()});
    }

    public final void deleteBloodPressure(BloodPressureRecord bloodPressureRecord) {
        ((SQLiteDatabase) this.database).delete("BloodPressure", "id  = ?", new String[]{bloodPressureRecord.id.toString()});
    }

    public final void deleteHeart(HeartRecord heartRecord) {
        ((SQLiteDatabase) this.database).delete("Heart", "id  = ?", new String[]{heartRecord.id.toString()});
    }

    /**
     * All alarm rows are read and filtered in Java, keeping only those whose isAlarmOn column
     * equals 1, in the order SQLite returns them. The count check stops moveToFirst from being
     * relied on for an empty table, and try-with-resources closes the cursor.
     */
    public final List getEnabledAlarms() {
        ArrayList arrayList = new ArrayList();
        try (RecordCursor cursor = queryAlarmCursor(null, null)) {
            if (cursor.getCount() != 0 && cursor.moveToFirst()) {
                do {
                    if (cursor.getInt(cursor.getColumnIndex("isAlarmOn")) == 1) {
                        arrayList.add(cursor.getAlarm());
                    }
                } while (cursor.moveToNext());
            }
        }
        return arrayList;
    }

    /**
     * Rows are ordered by time descending, so the newest reading comes first in the list.
     */
    public final List getBloodPressureRecords() {
        ArrayList arrayList = new ArrayList();
        Cursor query = ((SQLiteDatabase) this.database).query("BloodPressure", null, null, null, null, null, "time DESC");
        try (RecordCursor cursor = new RecordCursor(query)) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                arrayList.add(cursor.getBloodPressure());
                cursor.moveToNext();
            }
        }
        return arrayList;
    }

    /**
     * No ordering is requested, so rows come back in whatever order SQLite yields.
     */
    public final List queryHeartList() {
        ArrayList arrayList = new ArrayList();
        Cursor query = ((SQLiteDatabase) this.database).query("Heart", null, null, null, null, null, null);
        try (RecordCursor cursor = new RecordCursor(query)) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                arrayList.add(cursor.getHeart());
                cursor.moveToNext();
            }
        }
        return arrayList;
    }

    /**
     * Each NoteItem is built directly from the id and content columns, and the cursor is closed
     * when the loop ends or throws.
     */
    public final List getNotes() {
        ArrayList arrayList = new ArrayList();
        Cursor query = ((SQLiteDatabase) this.database).query("Note", null, null, null, null, null, null);
        try (RecordCursor cursor = new RecordCursor(query)) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String content = cursor.getString(cursor.getColumnIndex("content"));
                NoteItem noteItem = new NoteItem();
                noteItem.id = id;
                noteItem.content = content;
                arrayList.add(noteItem);
                cursor.moveToNext();
            }
        }
        return arrayList;
    }

    /**
     * Only valid when database holds a NetworkCacheHost; requireNonNull throws
     * NullPointerException if it is null.
     */
    public final File getNetworkCacheDir() {
        NetworkCacheHost cacheHost = (NetworkCacheHost) this.database;
        Objects.requireNonNull(cacheHost);
        File file = new File(cacheHost.context.getCacheDir(), "lottie_network_cache");
        // A plain file with the directory's name would block mkdirs, so it is removed first.
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Returns null when no row has this id; id must be non-null.
     */
    public final AlarmRecord queryAlarm(Long id) {
        // Runs a parameterized query on the id and returns the first matching row as an
        // AlarmRecord.
        try (RecordCursor cursor = queryAlarmCursor("id = ?", new String[]{id.toString()})) {
            if (cursor.getCount() == 0) {
                return null;
            }
            cursor.moveToFirst();
            return cursor.getAlarm();
        }
    }

    /**
     * Rewrites every alarm column from toAlarmValues on the row whose id matches; id must be
     * non-null.
     */
    public final void updateAlarm(AlarmRecord alarmRecord) {
        Long id = alarmRecord.id;
        ContentValues values = toAlarmValues(alarmRecord);
        ((SQLiteDatabase) this.database).update("Alarm", values, "id = ?", new String[]{id.toString()});
    }

    /**
     * Stores any object under any code, for example a NetworkCacheHost for the cache methods or a
     * String with code 8 for toString.
     */
    public DatabaseHelper(Object obj, int type) {
        this.type = type;
        database = obj;
    }

    public static DatabaseHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DatabaseHelper(context);
        }
        return sInstance;
    }

    /**
     * A null selection returns every alarm row. The caller owns the returned cursor and must close
     * it.
     */
    public final RecordCursor queryAlarmCursor(String selection, String[] selectionArgs) {
        return new RecordCursor(((SQLiteDatabase) this.database).query("Alarm", null, selection, selectionArgs, null, null, null));
    }

    /**
     * Copies the stream into the cache directory under the temporary name and returns that file.
     */
    public final File writeCacheFile(String url, InputStream inputStream, FileExtension fileExtension) throws IOException {
        String fileName = cacheFileName(url, fileExtension, true);
        File file = new File(getNetworkCacheDir(), fileName);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // Copies in 1024-byte chunks until read reports end of stream with -1.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
            } finally {
                // The output stream is closed before the outer finally closes the input stream,
                // and both are closed even when copying throws.
                fileOutputStream.close();
            }
        } finally {
            inputStream.close();
        }
        return file;
    }

    @Override
    public final String toString() {
        // Code 8 wraps the stored String in angle brackets, so "abc" yields "<abc>"; every other
        // code falls back to Object.toString.
        switch (type) {
            case 8:
                return "<" + (String) this.database + ">";
            default:
                return super.toString();
        }
    }
}
