/*
 * Background save of a BMI calculation: doInBackground fills either the record BMIActivity was
 * opened with or a new BmiRecord, and writes it to the BMI table. run then returns RESULT_OK with
 * the original intent and finishes the activity.
 */
package app.callbacks;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import app.data.DatabaseHelper;
import model.BmiRecord;
import tasks.TaskRunner;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.bmi.BMIActivity;

/**
 * Saves the calculated BMI: a new row, or an update of the record the screen was opened with,
 * then closes the screen with RESULT_OK so the tracker reloads.
 */
public final class SaveBmiTask extends TaskRunner.BackgroundTask {
    public final BMIActivity activity;
    public final float bmi;
    public final float weight;
    public final float height;

    public SaveBmiTask(BMIActivity activity, float bmi, float weight, float height) {
        this.activity = activity;
        this.bmi = bmi;
        this.weight = weight;
        this.height = height;
    }

    @Override
    public void doInBackground() {
        // Editing changes activity.record in place, so the screen's record already holds the new
        // values.
        BmiRecord record = activity.record != null ? activity.record : new BmiRecord();
        record.bmi = bmi;
        record.weight = weight;
        record.height = height;
        SQLiteDatabase db = (SQLiteDatabase) DatabaseHelper.getInstance(activity).database;
        if (activity.record == null) {
            // Only new rows get a timestamp; an update keeps the original time.
            record.time = System.currentTimeMillis();
            db.insert("BMI", null, DatabaseHelper.toBmiValues(record));
        } else {
            // The update matches by id, so record.id must be non-null for an existing record.
            db.update("BMI", DatabaseHelper.toBmiValues(record), "id = ?", new String[]{record.id.toString()});
        }
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.setResult(Activity.RESULT_OK, activity.getIntent());
            activity.finish();
        }
    }
}
