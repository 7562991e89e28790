/*
 * Handles taps on the settings rows and picks the action from the index fixed when the listener
 * was created. Index 0 starts the CSV export on the fragment's task runner, 1 opens an email
 * chooser for feedback, 2 shows the rate dialog and 3 opens the privacy page in a browser. Any
 * other index shows a confirmation dialog that leads to sharing the app.
 */
package app.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

import app.ui.BaseActivity;
import app.ui.DialogButtonTinter;
import app.ui.DialogDismissLogger;
import app.ui.DismissClickListener;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import app.dialog.RateDialog;

import app.prefs.PreferenceStore;

public final class SettingClickListener implements View.OnClickListener {
    /**
     * Values come from SettingFragment.setupListeners: 0 export, 1 feedback, 2 rate, 3 privacy, 4
     * share, which falls to the default branch.
     */
    public final int index;
    public final SettingFragment fragment;

    public SettingClickListener(SettingFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                // ExportCsvTask.run hides this bar again on both success and failure.
                fragment.binding.mProgressBar.setVisibility(View.VISIBLE);
                fragment.taskRunner.execute(new ExportCsvTask(fragment));
                break;
            case 1:
                // The preference is stored before the chooser opens, so it is set even when no
                // mail app is found.
                PreferenceStore.getInstance(fragment.activity)
                        .putInt("REVIEW_FIRST", 1);
                // A mailto SENDTO intent limits the choice to email apps; the subject joins the
                // app name and version label with " - ", followed by the version number.
                Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "support@app.example", null));
                mailIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.app_name)
                        + " - " + fragment.getString(R.string.app_version)
                        + " 2.0.4");
                mailIntent.putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.string_review_send_email_write_problem));
                try {
                    Objects.requireNonNull(fragment.activity);
                    fragment.activity.startActivity(Intent.createChooser(mailIntent,
                            fragment.getString(R.string.string_review_send_email)));
                } catch (ActivityNotFoundException ex) {
                    // Without any handler the user gets a toast instead of a crash.
                    Toast.makeText(fragment.activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                new RateDialog(fragment.activity).show();
                break;
            case 3:
                try {
                    Intent feed = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/home"));
                    fragment.startActivity(feed);
                } catch (ActivityNotFoundException ex) {
                    // If no app can open the link, the tap simply does nothing.
                    ex.getMessage();
                }
                break;
            default:
                final String title = fragment.getString(R.string.strings_setting_tell_with_friend);
                final String message = fragment.getString(R.string.dialog_share_app) + " \ud83d\udc99\ufe0f";
                // The yes button runs this listener wrapped in a DismissClickListener.
                final ShareClickListener clickYes = new ShareClickListener(fragment);
                BaseActivity activity = fragment.activity;
                // With no activity attached the dialog is not built and the tap has no effect.
                if (activity != null) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // Icon, title and message are set on the builder
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setTitle(title);
                    builder.setMessage(message);
                    builder.setPositiveButton(activity.getString(android.R.string.yes), new DismissClickListener(clickYes));
                    String cancelText = activity.getString(android.R.string.cancel);
                    // The negative button gets its text with no listener, and the dialog a
                    // DialogDismissLogger.
                    builder.setNegativeButton(cancelText, null);
                    builder.setOnDismissListener(new DialogDismissLogger(activity));
                    AlertDialog dialog = builder.create();
                    // The tinter is attached to run on show, because an AlertDialog's buttons
                    // exist only after it is shown.
                    dialog.setOnShowListener(new DialogButtonTinter(activity, dialog));
                    if (dialog.getWindow() != null) {
                        // The animation style is set only when the dialog has a window to hold it.
                        dialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;
                    }
                    dialog.show();
                    break;
                }
                break;
        }
    }
}
