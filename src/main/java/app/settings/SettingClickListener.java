package app.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.Objects;

import app.ui.BaseActivity;
import app.ui.DialogButtonTinter;
import app.ui.DialogDismissLogger;
import app.ui.DismissClickListener;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import app.dialog.RateDialog;

import app.prefs.PreferenceStore;

/**
 * Dispatches clicks for the five settings rows; index selects the action and is fixed when the
 * listener is built in setupListeners (0 export, 1 feedback, 2 rate, 3 privacy, anything else
 * share).
 */
public final class SettingClickListener implements View.OnClickListener {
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
                SettingFragment settingFragment = this.fragment;
                // The progress bar is shown before the task is queued and is hidden by
                // ExportCsvTask.run only when an export file exists.
                settingFragment.binding.mProgressBar.setVisibility(View.VISIBLE);
                settingFragment.adLoader.execute(new ExportCsvTask(settingFragment));
                break;
            case 1:
                SettingFragment settingFragment1 = this.fragment;
                // Feedback is recorded in preferences before the mail chooser opens, so the flag
                // is set even if no mail client is found.
                PreferenceStore.getInstance(settingFragment1.activity)
                        .putInt("REVIEW_FIRST", 1);
                // A mailto URI with ACTION_SENDTO limits the chooser to apps that handle email
                // addresses.
                Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "support@app.example", null));
                mailIntent.putExtra(Intent.EXTRA_SUBJECT, settingFragment1.getString(R.string.app_name)
                        + " - " + settingFragment1.getString(R.string.app_version)
                        + " 2.0.4");
                mailIntent.putExtra(Intent.EXTRA_TEXT, settingFragment1.getString(R.string.string_review_send_email_write_problem));
                try {
                    // A null activity throws NullPointerException here, which the catch below does
                    // not handle.
                    Objects.requireNonNull(settingFragment1.activity);
                    settingFragment1.activity.startActivity(Intent.createChooser(mailIntent,
                            settingFragment1.getString(R.string.string_review_send_email)));
                } catch (ActivityNotFoundException ex) {
                    // Only ActivityNotFoundException is caught; the user is told no mail client
                    // exists instead of the click crashing.
                    Toast.makeText(settingFragment1.activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                SettingFragment settingFragment2 = this.fragment;
                new RateDialog(settingFragment2.activity).show();
                break;
            case 3:
                // The fragment is used through its Fragment supertype, which provides startActivity.
                Fragment reviewFragment = this.fragment;
                try {
                    Intent feed = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/home"));
                    reviewFragment.startActivity(feed);
                } catch (ActivityNotFoundException ex) {
                    // A missing browser is swallowed silently; the tap has no visible effect.
                    ex.getMessage();
                }
                break;
            default:
                SettingFragment settingFragment3 = this.fragment;
                final String tittle = settingFragment3.getString(R.string.strings_setting_tell_with_friend);
                final String message = settingFragment3.getString(R.string.dialog_share_app) + " \ud83d\udc99\ufe0f";
                final ShareClickListener clickYes = new ShareClickListener(settingFragment3);
                BaseActivity activity = settingFragment3.activity;
                // Without an attached activity no dialog is built and the click does nothing.
                if (activity != null) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // Icon, title and message are set on the builder
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setTitle(tittle);
                    builder.setMessage(message);
                    // The positive button wraps the share action in a DismissClickListener.
                    builder.setPositiveButton(activity.getString(android.R.string.yes), new DismissClickListener(clickYes));
                    String cancelText = activity.getString(android.R.string.cancel);
                    // The negative button gets its text with no listener, and the dialog a
                    // DialogDismissLogger.
                    builder.setNegativeButton(cancelText, null);
                    builder.setOnDismissListener(new DialogDismissLogger(activity));
                    AlertDialog dialog = builder.create();
                    // The tint is applied in the show listener because the dialog's buttons exist
                    // only once it is shown.
                    dialog.setOnShowListener(new DialogButtonTinter(activity, dialog));
                    // getWindow can return null, so the animation style is set only when a window
                    // exists.
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;
                    }
                    dialog.show();
                    break;
                }
                break;
        }
    }
}
