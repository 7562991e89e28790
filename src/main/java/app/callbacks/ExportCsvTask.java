/*
 * Two-step CSV export of the BMI table. doInBackground writes a fresh BMI.csv in the app's files
 * directory from a SELECT * query, header row first. run then hides the progress bar and either
 * opens a share chooser for the file or shows an export-failed toast. The file field carries the
 * result between the two steps, and a failed write deletes the file so run sees no file.
 */
package app.callbacks;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import databinding.ActivityBmiTrackerBinding;
import app.data.DatabaseHelper;
import tasks.TaskRunner;
import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.base.BaseApplication;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.bmi.BMITrackerActivity;

/**
 * Writes every BMI row to BMI.csv in internal storage (header = column names), then offers it
 * through a share chooser, as the BP and heart exports do.
 */
public final class ExportCsvTask extends TaskRunner.BackgroundTask {
    public final BMITrackerActivity activity;
    public File file;

    public ExportCsvTask(BMITrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInBackground() {
        DatabaseHelper helper = DatabaseHelper.getInstance(activity);
        file = new File(activity.getFilesDir(), "BMI.csv");
        try {
            // This removes any earlier export; the file name is fixed, so each export replaces the
            // last one.
            if (file.exists()) {
                file.delete();
            }
            CSVWriter writer = new CSVWriter(new FileWriter(file));
            Cursor cursor = ((SQLiteDatabase) helper.database).rawQuery("SELECT * FROM BMI", null);
            writer.writeNext(cursor.getColumnNames());
            while (cursor.moveToNext()) {
                String[] columns = new String[cursor.getColumnCount()];
                for (int i = 0; i < columns.length; i++) {
                    // Every column is read as a string, and a SQL NULL becomes null in the array.
                    columns[i] = cursor.getString(i);
                }
                writer.writeNext(columns);
            }
            writer.close();
            cursor.close();
        } catch (Exception e) {
            // On any failure the partial file is deleted, which run then treats as a failed
            // export; only the exception message is logged.
            file.delete();
            activity.logger.log("" + e.getMessage());
        }
    }

    @Override
    public void run() {
        ((ActivityBmiTrackerBinding) activity.binding).mProgressBar.setVisibility(View.GONE);
        // Sharing needs the activity open and the file written; when the activity is finishing,
        // nothing is shown at all.
        if (!activity.isFinishing() && file != null && file.exists()) {
            Uri uri = FileProvider.getUriForFile(activity, BaseApplication.FILE_PROVIDER_AUTHORITY, file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            Intent share = Intent.createChooser(intent, "Share File");
            List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                // Each app that can receive the chooser gets read and write access to the content
                // URI, so the chosen target can open the file.
                activity.grantUriPermission(resolveInfo.activityInfo.packageName, uri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            activity.startActivity(share);
        } else if (!activity.isFinishing()) {
            Toast.makeText(activity, R.string.string_export_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
