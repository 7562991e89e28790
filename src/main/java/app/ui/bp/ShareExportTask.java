/*
 * Exports every row of the BloodPressure table to a CSV file, then offers that file for sharing.
 * doInBackground writes the file and stores it in exportFile, and run works from what that field
 * holds afterwards. A failed write deletes the file, which run takes as the sign to hide the
 * progress bar and show the export-failed toast. Otherwise run hides the progress bar and opens a
 * share chooser with a FileProvider URI for the file.
 */
package app.ui.bp;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import tasks.TaskRunner;
import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.base.BaseApplication;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.bp.BPTrackerActivity;
import com.opencsv.CSVWriter;
import app.data.DatabaseHelper;
import app.binding.ActivityBPTrackerBinding;

import java.io.File;
import java.io.FileWriter;
import java.util.Iterator;
import java.util.Locale;

public final class ShareExportTask extends TaskRunner.BackgroundTask {
    /**
     * Null until doInBackground runs, and run returns early while it is null.
     */
    public File exportFile;
    public final BPTrackerActivity activity;

    public ShareExportTask(BPTrackerActivity activity) {
        this.activity = activity;
    }

    // Writes the BloodPressure table to a CSV file in the app's files directory
    @Override
    public final void doInBackground() {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(this.activity);
        // The name comes from a localized string plus ".csv", so it follows the device language.
        String fileName = String.format(Locale.getDefault(), "%s%s", this.activity.getString(R.string.string_home_blood_pressure), ".csv");
        File file = new File(BaseApplication.getAppContext().getFilesDir(), fileName);
        this.exportFile = file;
        try {
            // A previous export with the same name is removed before the new one is written.
            if (file.exists()) {
                this.exportFile.delete();
            }
            CSVWriter csvWriter = new CSVWriter(new FileWriter(this.exportFile));
            Cursor cursor = ((SQLiteDatabase) databaseHelper.database).rawQuery("SELECT * FROM BloodPressure", null);
            // The header row is the cursor's column names, so the CSV columns follow the table's
            // column order.
            csvWriter.writeNext(cursor.getColumnNames());
            while (cursor.moveToNext()) {
                int columnCount = cursor.getColumnCount();
                String[] row = new String[columnCount];
                for (int i = 0; i < columnCount; i++) {
                    row[i] = cursor.getString(i);
                }
                csvWriter.writeNext(row);
            }
            csvWriter.close();
            cursor.close();
        } catch (Exception e) {
            // Deleting the partial file is what lets run tell a failure from a success.
            this.exportFile.delete();
            e.getMessage();
        }
    }

    // Shares the exported CSV file through the system chooser
    @Override
    public final void run() {
        // A failed export leaves no file: the loading view is hidden and the failure reported.
        if (!this.activity.isFinishing() && this.exportFile != null && !this.exportFile.exists()) {
            ((ActivityBPTrackerBinding) this.activity.binding).mProgressBar.setVisibility(View.GONE);
            Toast.makeText(this.activity, R.string.string_export_failed, Toast.LENGTH_SHORT).show();
        }
        // Covers every case where nothing should be shared: the activity is closing, the export
        // never ran, or it failed.
        if (this.activity.isFinishing() || this.exportFile == null || !this.exportFile.exists()) {
            return;
        }
        ((ActivityBPTrackerBinding) this.activity.binding).mProgressBar.setVisibility(View.GONE);
        try {
            // FileProvider only builds a URI when the authority matches a declared provider whose
            // paths include the files directory.
            Uri uri = FileProvider.getUriForFile(this.activity, BaseApplication.FILE_PROVIDER_AUTHORITY, this.exportFile.getAbsoluteFile());
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            Intent chooser = Intent.createChooser(intent, "Share file");
            // Grants read and write access on the file to every app that can handle the chooser
            Iterator<ResolveInfo> it = this.activity.getPackageManager().queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY).iterator();
            while (it.hasNext()) {
                this.activity.grantUriPermission(it.next().activityInfo.packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // The chooser actually shown is a fresh one built from the same send intent.
            this.activity.startActivity(Intent.createChooser(intent, "Share File"));
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
