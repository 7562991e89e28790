/*
 * Exports the whole Heart table to a CSV file and then offers it to other apps through the share
 * chooser. doInBackground writes a header row and one row per record into the app's internal files
 * folder. run, which reads the file field set there, either shares the file or hides the progress
 * bar and shows an export-failed message when the file is missing.
 */
package app.heart.callbacks;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.base.BaseApplication;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.heart.HeartTrackerActivity;
import com.opencsv.CSVWriter;
import app.data.DatabaseHelper;
import databinding.HeartTrackerBinding;
import tasks.TaskRunner;

import java.io.File;
import java.io.FileWriter;
import java.util.List;
import java.util.Locale;

public final class ExportCsvTask extends TaskRunner.BackgroundTask {
    /**
     * Set by doInBackground and read by run; it is null until doInBackground has run.
     */
    public File file;
    public final HeartTrackerActivity activity;

    public ExportCsvTask(HeartTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doInBackground() {
        DatabaseHelper helper = DatabaseHelper.getInstance(activity);
        // The file name is the heart title text from resources plus ".csv"; a title of "Heart"
        // gives "Heart.csv", so each export replaces the previous one.
        String fileName = String.format(Locale.getDefault(),
                "%s%s",
                activity.getString(R.string.string_home_heart),
                ".csv");
        // Internal storage is private to the app, which is why sharing below goes through a
        // FileProvider URI.
        this.file = new File(BaseApplication.getAppContext().getFilesDir(), fileName);
        try {
            if (file.exists()) {
                file.delete();
            }

            CSVWriter writer = new CSVWriter(
                    new FileWriter(file));

            // SELECT * returns every column in table order, so the header and the data rows line
            // up column by column.
            Cursor cursor = ((SQLiteDatabase) helper.database).rawQuery("SELECT * FROM Heart", null);
            writer.writeNext(cursor.getColumnNames());

            while (cursor.moveToNext()) {
                int cols = cursor.getColumnCount();
                String[] columns = new String[cols];
                for (int i = 0; i < cols; i++) {
                    // Every value is read as text, so a number such as the time in milliseconds is
                    // written as its digits.
                    columns[i] = cursor.getString(i);
                }
                writer.writeNext(columns);
            }

            // If any step throws, the writer and cursor are not closed; the catch deletes the
            // partial file, so run reports the failure instead of sharing it.
            writer.close();
            cursor.close();
        } catch (Exception e) {
            // Removing the partial file is what lets run tell a failed export from a good one.
            file.delete();
            e.getMessage();
        }
    }

    @Override
    public final void run() {
        // A missing file means the export failed; the loading view is then hidden and the failure
        // reported.
        if (!activity.isFinishing() && file != null && file.exists()) {
            ((HeartTrackerBinding) activity.binding).mProgressBar.setVisibility(View.GONE);
            try {
                // The authority must match the FileProvider declared for the app, or this call
                // throws and the catch below ends the share silently.
                Uri uri = FileProvider.getUriForFile(
                        activity, BaseApplication.FILE_PROVIDER_AUTHORITY,
                        file.getAbsoluteFile());
                Intent i = new Intent(Intent.ACTION_SEND);
                // A wildcard type lets any app that accepts a sent stream appear in the chooser.
                i.setType("*/*");
                i.putExtra(Intent.EXTRA_STREAM, uri);

                Intent share = Intent.createChooser(i, "Share file");
                // Lists the apps that can handle the send, so each one can be granted access to
                // the URI in the loop below.
                List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);

                // Let every matching share target open the exported file
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    activity.grantUriPermission(packageName, uri,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

                // A new chooser is started here; the one built above was used only to find the
                // apps to grant.
                activity.startActivity(Intent.createChooser(i, "Share File"));
            } catch (Exception e) {
                e.getMessage();
            }
        } else if (!activity.isFinishing()) {
            ((HeartTrackerBinding) activity.binding).mProgressBar.setVisibility(View.GONE);
            // Reached when doInBackground caught an error and removed the file.
            Toast.makeText(activity, R.string.string_export_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
