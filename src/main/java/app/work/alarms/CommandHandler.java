package app.work.alarms;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.background.systemalarm.SystemAlarmService;

/**
 * Stands in for androidx.work's CommandHandler.createDelayMetIntent, which is package-private in
 * the served class: the intent that tells SystemAlarmService a work spec's delay is met.
 */
public final class CommandHandler {
    public static Intent createDelayMetIntent(Context context, String workSpecId) {
        Intent intent = new Intent(context, SystemAlarmService.class);
        // The action and the extra key must match what SystemAlarmService expects for a delay-met
        // command.
        intent.setAction("ACTION_DELAY_MET");
        intent.putExtra("KEY_WORKSPEC_ID", workSpecId);
        return intent;
    }
}
