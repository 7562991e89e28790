/*
 * A single click listener class serves many screens. The constructor stores a target object and a
 * kind code, and onClick casts the target to the type that kind expects and acts on it. Kinds 0 to
 * 11 cover the exact-alarm permission prompt, saving an alarm, closing rate dialogs, BMI input
 * checks, list item clicks, and delete or add dialogs for notes. Any other kind treats the target
 * as a ReminderFragment, and a target of the wrong type for its kind fails with ClassCastException
 * in onClick.
 */
package app.alarm;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.alarm.Activity_RequestPerm;
import velbevik.bpmonitor.bptracker.bloodpressure.alarm.AlarmCreateActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.bmi.BMIActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.bmi.BMITrackerActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.bp.NoteAdapter;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.knowledge.KnowledgeAdapter;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.note.NotesActivity;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.note.NotesActivityListener;

import alarm.AlarmListAdapter;
import alarm.ReminderFragment;
import alarm.ReminderFragmentListener;

import app.actions.ConfirmAction;
import app.callbacks.BmiResultCallback;
import app.callbacks.SaveBmiTask;
import databinding.ActivityCreateAlarmBinding;
import app.dialog.AddNoteDialog;
import app.dialog.ConfirmDialog;
import app.dialog.HeartRateDialog;
import app.dialog.RateDialog;
import app.dialog.ReminderDialog;
import model.DeleteDialogData;
import app.ui.BaseRecyclerAdapter;

import topic.TopicAdapter;

import java.util.Locale;
import java.util.Objects;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Set once in the constructor; the type it must have depends on kind.
     */
    public final Object target;
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Opens the system screen where the user can allow exact alarms for this app.
                Activity_RequestPerm activityRequestPerm = (Activity_RequestPerm) target;
                Objects.requireNonNull(activityRequestPerm);
                activityRequestPerm.startActivity(
                        new Intent().setAction(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM));
                break;
            case 1:
                AlarmCreateActivity alarmCreateActivity = (AlarmCreateActivity) target;
                // When no alarm is being edited, the click creates a new one: after the title
                // check, an InsertAlarmTask adds a row. Otherwise the title is checked again and
                // an UpdateAlarmTask saves the edited record.
                if (alarmCreateActivity.editingAlarm == null) {
                    String title = ((ActivityCreateAlarmBinding) alarmCreateActivity.binding).mEdtTitle.getText()
                            .toString()
                            .trim();
                    // A blank or all-space title marks the field with an error, shows the same
                    // text in a toast, and saves nothing.
                    if (TextUtils.isEmpty(title)) {
                        String message = String.format("%s %s", alarmCreateActivity.getString(R.string.strings_alarm_title),
                                alarmCreateActivity.getString(
                                        R.string.string_text_error_empty));
                        ((ActivityCreateAlarmBinding) alarmCreateActivity.binding).mEdtTitle
                                .setError(message);
                        Toast.makeText(alarmCreateActivity, message, Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    alarmCreateActivity.alarmHelper.execute(new InsertAlarmTask(alarmCreateActivity, title));
                    return;
                }

                String title = ((ActivityCreateAlarmBinding) alarmCreateActivity.binding).mEdtTitle.getText()
                        .toString()
                        .trim();
                // Uses the same title rule as for a new alarm, but here the click ends with break
                // after the toast rather than return.
                if (TextUtils.isEmpty(title)) {
                    String message = String.format("%s %s", alarmCreateActivity.getString(R.string.strings_alarm_title),
                            alarmCreateActivity.getString(
                                    R.string.string_text_error_empty));
                    ((ActivityCreateAlarmBinding) alarmCreateActivity.binding).mEdtTitle
                            .setError(message);
                    Toast.makeText(alarmCreateActivity, message, Toast.LENGTH_SHORT)
                            .show();
                } else {
                    alarmCreateActivity.alarmHelper.execute(new UpdateAlarmTask(alarmCreateActivity, title));
                }
                break;
            case 2:
                RateDialog.close((RateDialog) target);
                break;
            case 3:
                // Kinds 2 and 3 close the rate or heart-rate dialog through its static close
                // method.
                HeartRateDialog.close((HeartRateDialog) target);
                break;
            case 4:
                BMIActivity bmiActivity = (BMIActivity) target;
                String weightText = bmiActivity.weightValue.getText()
                        .toString()
                        .trim();
                String heightText = bmiActivity.heightValue.getText()
                        .toString()
                        .trim();
                // Empty fields are reported in field order, weight first, and the check stops at
                // the first one, so only one error shows at a time.
                if (TextUtils.isEmpty(weightText)) {
                    String message = String.format(Locale.getDefault(), "%s %s", bmiActivity.getString(R.string.string_bmi_weight_title),
                            bmiActivity.getString(R.string.string_text_error_empty));

                    bmiActivity.weightValue.setError(message);
                    return;
                }
                if (TextUtils.isEmpty(heightText)) {
                    String message = String.format(Locale.getDefault(), "%s %s", bmiActivity.getString(R.string.string_bmi_height_title),
                            bmiActivity.getString(R.string.string_text_error_empty));

                    bmiActivity.heightValue.setError(message);
                    return;
                }
                // Text that is not a number, such as a lone ".", stays 0, which the range checks
                // below report.
                float weight = 0f;
                float height = 0f;
                try {
                    weight = Float.parseFloat(weightText);
                    height = Float.parseFloat(heightText);
                } catch (NumberFormatException e) {
                    // The field that failed keeps 0.
                }
                // Both values must lie from 1 to 250 inclusive, kilograms for weight and
                // centimetres for height. Weight is checked first, and an out-of-range value opens
                // an alert dialog with the allowed range instead of saving.
                if (weight < 1.0f || weight > 250.0f) {
                    String message = String.format(Locale.getDefault(), "%s %s", bmiActivity.getString(R.string.string_bmi_weight_valid),
                            "(1kg - 250kg)");
                    DeleteDialogData dialogData = new DeleteDialogData();
                    dialogData.title = bmiActivity.getString(android.R.string.dialog_alert_title);
                    dialogData.message = message;
                    dialogData.confirmText = bmiActivity.getString(android.R.string.ok);
                    bmiActivity.showDialog(dialogData);
                    return;
                }

                if (!(height < 1.0f) && !(height > 250.0f)) {
                    // BMI is weight in kilograms over height in metres squared. For example, 70 kg
                    // at 175 cm gives 1.75 m, and 70 / 3.0625 ≈ 22.86; SaveBmiTask saves this with
                    // the raw weight and height.
                    float heightMetres = (height / 100.0f);
                    float bmi = weight / (heightMetres * heightMetres);
                    bmiActivity.presenter.execute(new SaveBmiTask(bmiActivity, bmi, weight, height));

                    return;
                }
                String heightMessage = String.format(Locale.getDefault(), "%s %s", bmiActivity.getString(R.string.string_bmi_height_valid),
                        "(1cm - 250cm)");
                // Reached only when height is outside 1 to 250; this dialog mirrors the weight one
                // but shows the height range.
                DeleteDialogData dialogData = new DeleteDialogData();
                dialogData.title = bmiActivity.getString(android.R.string.dialog_alert_title);
                dialogData.message = heightMessage;
                dialogData.confirmText = bmiActivity.getString(android.R.string.ok);
                bmiActivity.showDialog(dialogData);
                return;


            case 5:
                BMITrackerActivity bmiTrackerActivity = (BMITrackerActivity) target;

                Objects.requireNonNull(bmiTrackerActivity);
                bmiTrackerActivity.runAfterAd(new BmiResultCallback(bmiTrackerActivity, 0));
                break;
            case 6:
                NoteAdapter.NoteViewHolder noteViewHolder = (NoteAdapter.NoteViewHolder) target;
                // If the adapter's listener is unset, the click is ignored. The position comes
                // from getAdapterPosition at click time, so it reflects the holder's current place
                // in the list.
                BaseRecyclerAdapter.OnItemClickListener adapterListener = noteViewHolder.adapter.listener;
                if (adapterListener != null)
                    adapterListener.onItemClick(noteViewHolder.getAdapterPosition(), noteViewHolder.text);
                break;


            case 7:
                // As with notes above, the click goes to the adapter's listener only when one is
                // set, passing the position and the content view.
                TopicAdapter.TopicViewHolder topicViewHolder = (TopicAdapter.TopicViewHolder) target;
                TopicAdapter.TopicClickListener topicListener = topicViewHolder.adapter().listener;
                if (topicListener != null) {

                    topicListener.onItemClick(topicViewHolder.getAdapterPosition(), topicViewHolder.contentView);
                }
                break;


            case 8:
                KnowledgeAdapter.KnowledgeItemListener knowledgeListener = ((KnowledgeAdapter.KnowledgeViewHolder) target).adapter().listener;
                break;



            case 9:
                velbevik.bpmonitor.bptracker.bloodpressure.ui.note.NoteAdapter.NoteViewHolder notesHolder = (velbevik.bpmonitor.bptracker.bloodpressure.ui.note.NoteAdapter.NoteViewHolder) target;
                velbevik.bpmonitor.bptracker.bloodpressure.ui.note.NoteAdapter.NoteItemListener noteItemListener = notesHolder.adapter().listener;
                // The listener is expected to be a NotesActivityListener; its activity supplies
                // the dialog strings and hosts the confirmation dialog.
                if (noteItemListener != null) {
                    final int position = notesHolder.getAdapterPosition();
                    final NotesActivity notesActivity = ((NotesActivityListener) noteItemListener).activity;
                    DeleteDialogData deleteDialogData = new DeleteDialogData();
                    deleteDialogData.title = notesActivity.getString(R.string.string_note_delete_title);
                    deleteDialogData.message = notesActivity.getString(R.string.string_note_delete_message);
                    deleteDialogData.confirmText = notesActivity.getString(R.string.string_bp_delete);
                    // Confirming the dialog runs ConfirmAction with mode 3 on the clicked position
                    // in the list.
                    ConfirmDialog deleteConfDialog = new ConfirmDialog(notesActivity, deleteDialogData, new ConfirmAction(notesActivity, position, 3));
                    // No dialog is shown while the activity is finishing, and a failure in show is
                    // logged with its message rather than thrown.
                    if (notesActivity.isFinishing()) {

                        return;
                    }
                    try {
                        deleteConfDialog.show();
                    } catch (Exception e) {
                        notesActivity.logger.log("" + e.getMessage());
                    }


                }
                break;



            case 10:
                NotesActivity notesActivity = (NotesActivity) target;
                Objects.requireNonNull(notesActivity);

                // The notes activity is passed twice: as the dialog's context and as its second
                // argument.
                AddNoteDialog addNoteDialog = new AddNoteDialog(notesActivity, notesActivity);



                addNoteDialog.show();
                break;





            case 11:
                AlarmListAdapter.AlarmViewHolder alarmViewHolder = (AlarmListAdapter.AlarmViewHolder) target;
                // Alarm list clicks go to the adapter's itemListener, when one is set, with the
                // position and the title view.
                AlarmListAdapter.AlarmItemListener alarmListener = alarmViewHolder.getAdapter().itemListener;
                if(alarmListener!=null){

                    alarmListener.onItemClick(alarmViewHolder.getAdapterPosition(), alarmViewHolder.titleView);
                }
                break;

            default:
                // Every kind not handled above, including negative values, lands here and casts
                // the target to ReminderFragment.
                ReminderFragment reminderFragment = (ReminderFragment) target;
                Objects.requireNonNull(reminderFragment);
                // The dialog is built before the finishing check but shown only while the host
                // activity is still alive; a failure in show is logged and ends the click.
                Dialog reminderDialog = new ReminderDialog(reminderFragment.activity, new ReminderFragmentListener(reminderFragment));
                if (reminderFragment.activity.isFinishing())
                    return;


                try {
                    reminderDialog.show();
                } catch (Exception e) {
                    reminderFragment.logger.log("" + e.getMessage());
                    return;
                }
                break;

        }
    }

}
