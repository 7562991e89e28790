/*
 * Writes the whole Heart table to a CSV file in the app's files directory, then hands it to the
 * app the user picks from the share sheet. Background work produces the file and leaves it in
 * csvFile. run, called afterwards, treats a missing file as a failed export and an existing one as
 * ready to share. The activity's binding is cast to HeartAnalysisBinding to reach its progress
 * bar.
 */
package analysis.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.binding.HeartAnalysisBinding;
import com.opencsv.CSVWriter;
import app.data.DatabaseHelper;
import tasks.TaskRunner;

import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.base.BaseApplication;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.analysis.HeartAnalysisActivity;

import java.io.File;
import java.io.FileWriter;
import java.util.List;
import java.util.Locale;

public final class HeartExportTask extends TaskRunner.BackgroundTask {

    public final HeartAnalysisActivity activity;

    public File csvFile;

    public HeartExportTask(HeartAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doInBackground() {
        //get database
        DatabaseHelper helper = DatabaseHelper.getInstance(activity);

        //write csv
        String fileName = String.format(Locale.getDefault(), "%s%s", activity.getString(R.string.string_home_heart), ".csv");
        // The file name comes from a localized string plus ".csv", so each export overwrites the
        // same path.
        csvFile = new File(BaseApplication.getAppContext().getFilesDir(), fileName);
        try {
            // An old export is deleted first so the writer does not start from stale content.
            if (csvFile.exists()) {
                boolean delete = csvFile.delete();
            }
            CSVWriter csvWriter = new CSVWriter(new FileWriter(csvFile));

            //get query
            SQLiteDatabase database = (SQLiteDatabase) helper.database;
            String sql = "SELECT * FROM Heart";
            Cursor cursor = database.rawQuery(sql, null);

            // Column names form the header, and every row is filled by the same column indexes, so
            // values stay under their headers.
            csvWriter.writeNext(cursor.getColumnNames());
            while (cursor.moveToNext()) {
                int columnCount = cursor.getColumnCount();
                String[] item = new String[columnCount];
                for (int i = 0; i < columnCount; i++) {
                    // Each value is read as text regardless of its stored type.
                    item[i] = cursor.getString(i);
                }
                csvWriter.writeNext(item);
            }
            // When an exception stops the loop early, the catch deletes the partial file, so run
            // reports the failure instead of sharing only some rows.
            csvWriter.close();
            cursor.close();
        } catch (Exception e) {
            // The catch removes whatever was written, so run sees no file and shows the
            // export-failed message.
            csvFile.delete();
            e.getMessage();
        }
    }

    @Override
    public final void run() {
        // A closing screen is left as it was; a missing file hides the progress bar and reports
        // the failed export.
        if (activity.isFinishing())
            return;
        // A null csvFile means doInBackground never assigned it, so there is nothing to share or
        // report.
        if (csvFile == null)
            return;
        if (!csvFile.exists()) {
            ((HeartAnalysisBinding) activity.binding).mProgressBar.setVisibility(View.GONE);
            Toast.makeText(activity, R.string.string_export_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        ((HeartAnalysisBinding) activity.binding).mProgressBar.setVisibility(View.GONE);
        try {
            // The content URI comes from the FileProvider under
            // BaseApplication.FILE_PROVIDER_AUTHORITY; a path outside that provider's configured
            // directories makes this call throw, and no chooser appears.
            Uri fileUri = FileProvider.getUriForFile(activity, BaseApplication.FILE_PROVIDER_AUTHORITY, this.csvFile.getAbsoluteFile());

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // A wildcard MIME type lets every app that accepts a streamed send be offered.
            shareIntent.setType("*/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);

            Intent chooserIntent = Intent.createChooser(shareIntent, "Share file");
            // Resolving the chooser gives the list of candidate packages, each of which is granted
            // read and write access to the URI below.
            List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(chooserIntent, PackageManager.MATCH_DEFAULT_ONLY);

            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                activity.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            // The launched chooser is a new Intent, but the per-package grants made above still
            // cover the URI it carries.
            activity.startActivity(Intent.createChooser(shareIntent, "Share File"));
        } catch (Exception e) {
            // The failure is not reported
            e.getMessage();
        }

    }
}
