/*
 * Exports every row of the BloodPressure table to a CSV file in the app's private files directory,
 * then offers that file to other apps through a share chooser. The work is split across two calls:
 * doInBackground writes the file and records it in exportFile, and run reads exportFile to choose
 * between sharing and a failure toast. That field is the only state the two steps share.
 * doInBackground has to have run first, since with exportFile still null run always takes the
 * failure path.
 */
package app.settings;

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

import java.io.File;
import java.io.FileWriter;
import java.util.List;
import java.util.Locale;

import tasks.TaskRunner;
import app.data.DatabaseHelper;
import com.opencsv.CSVWriter;

public final class ExportCsvTask extends TaskRunner.BackgroundTask {
    /**
     * Supplies the activity, strings and progress bar to both steps.
     */
    public final SettingFragment fragment;
    /**
     * run treats null, or a file that no longer exists, as a failed export.
     */
    public File exportFile;

    public ExportCsvTask(SettingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs in TaskRunner's task; exportFile is null until this has run.
     */
    @Override
    public final void doInBackground() {
        final DatabaseHelper myDbHelper = DatabaseHelper.getInstance(fragment.activity);
        final String fileNamePattern = "%s%s";
        // The pattern joins the localized title with ".csv", so a title "X" gives the file name
        // "X.csv".
        String fileName = String.format(Locale.getDefault(),
                fileNamePattern,
                fragment.getString(R.string.string_home_blood_pressure), ".csv");
        exportFile = new File(BaseApplication.getAppContext().getFilesDir(), fileName);
        try {
            if (exportFile.exists()) {
                exportFile.delete();
            }
            CSVWriter csvWrite = new CSVWriter(new FileWriter(exportFile));
            // A helper database field that is not a SQLiteDatabase fails this cast, and the catch
            // below treats that as a failed export.
            SQLiteDatabase db = (SQLiteDatabase) myDbHelper.database;
            Cursor curCSV = db.rawQuery("SELECT * FROM BloodPressure", null);
            // The header row is the cursor's column names, in the same order the row loop reads
            // columns by index.
            csvWrite.writeNext(curCSV.getColumnNames());
            while (curCSV.moveToNext()) {
                // Every column is read as a string by index, so each row has as many fields as the
                // header; SQL NULL values come back from getString as null.
                int cols = curCSV.getColumnCount();
                String[] arrStr = new String[cols];
                for (int i = 0; i < cols; i++) {
                    arrStr[i] = curCSV.getString(i);
                }
                csvWrite.writeNext(arrStr);
            }
            csvWrite.close();
            curCSV.close();
        } catch (Exception ignore) {
            // Deleting the partial file makes run report failure instead of sharing an incomplete
            // export.
            exportFile.delete();
            ignore.getMessage();
        }
    }

    @Override
    public final void run() {
        // Nothing is shown once the activity is finishing.
        if (fragment.activity.isFinishing()) {
            return;
        }
        // With no file the export failed: the progress bar is hidden and the failure reported.
        if (exportFile != null && exportFile.exists()) {
            // This hides the progress bar that SettingClickListener showed before queuing the
            // task.
            fragment.binding.mProgressBar.setVisibility(View.GONE);
            try {
                // The private file is turned into a content URI under the app's FileProvider
                // authority, because other apps cannot open paths inside the app's files
                // directory.
                Uri fileUri = FileProvider.getUriForFile(
                        fragment.activity, BaseApplication.FILE_PROVIDER_AUTHORITY, exportFile.getAbsoluteFile());
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("*/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                Intent chooseIntent = Intent.createChooser(shareIntent, "Share file");
                // Every activity that resolves the chooser intent is granted read and write access
                // to the URI before the chooser opens.
                List<ResolveInfo> resInfoList = fragment.activity.getPackageManager().queryIntentActivities(chooseIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    fragment.activity.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                fragment.startActivity(Intent.createChooser(shareIntent, "Share File"));
            } catch (Exception ignore) {
                ignore.getMessage();
            }
        } else {
            fragment.binding.mProgressBar.setVisibility(View.GONE);
            Toast.makeText(fragment.activity, R.string.string_export_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
