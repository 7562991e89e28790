/*
 * Schedules and cancels exact AlarmManager alarms. Each alarm's PendingIntent starts a service
 * with the delay-met intent for a work spec, and its request code is a system id. setAlarm chooses
 * that id: it reuses the one stored for the work spec, or takes a new one from a counter kept in
 * the work database's preferences and records the mapping before scheduling. cancelAlarm returns
 * without acting when no matching alarm or alarm service exists, and setExactAlarm schedules
 * nothing when the alarm service is missing.
 */
package app.work.alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

import androidx.work.impl.utils.IdGenerator;

import work.core.Logger;

import androidx.work.impl.model.PreferenceDao;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;

public final class AlarmScheduler {
    public static final String TAG = Logger.createTag("Alarms");

    /**
     * A PendingIntent matches on request code and intent identity, not extras, so systemId
     * together with the work spec's intent selects the alarm.
     */
    public static void cancelAlarm(Context context, String workSpecId, int systemId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        // The result is null when no matching alarm exists, and then there is nothing to cancel.
        PendingIntent service = PendingIntent.getService(context, systemId, CommandHandler.createDelayMetIntent(context, workSpecId),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (service == null || alarmManager == null) {
            return;
        }
        Logger logger = Logger.getLogger();
        String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", workSpecId, Integer.valueOf(systemId));
        logger.debug();
        alarmManager.cancel(service);
    }

    public static void setExactAlarm(Context context, String workSpecId, int systemId, long triggerAtMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        // A matching PendingIntent is reused with the new intent's extras.
        PendingIntent service = PendingIntent.getService(context, systemId, CommandHandler.createDelayMetIntent(context, workSpecId),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (alarmManager != null) {
            // RTC_WAKEUP is a wall-clock time that wakes the device. If there is no
            // AlarmManager, nothing is scheduled.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, service);
        }
    }

    // Reuses the stored system id of the work spec, otherwise reserves the next alarm id in a transaction
    public static void setAlarm(Context context, WorkManagerImpl runtime, String workSpecId, long triggerAtMillis) {
        WorkDatabase workDatabase = runtime.getWorkDatabase();
        SystemIdInfoDao systemIdStore = workDatabase.systemIdInfoDao();
        SystemIdInfo entry = systemIdStore.getSystemIdInfo(workSpecId);
        if (entry != null) {
            // A known id has its old alarm cancelled and is then scheduled again at the new time,
            // so the counter is left untouched.
            cancelAlarm(context, workSpecId, entry.systemId);
            setExactAlarm(context, workSpecId, entry.systemId, triggerAtMillis);
            return;
        }
        int alarmId;
        // Holding the class lock stops two callers in this process that lock the same class from
        // reading the same counter value.
        synchronized (IdGenerator.class) {
            workDatabase.beginTransaction();
            try {
                // The stored value is the id to hand out now. Example: a stored 7 gives alarm id 7
                // and saves 8, and a missing value gives 0 and saves 1.
                Long storedId = workDatabase.preferenceDao().getLongValue("next_alarm_manager_id");
                int firstId = 0;
                if (storedId != null) {
                    alarmId = storedId.intValue();
                } else {
                    alarmId = 0;
                }
                // At Integer.MAX_VALUE the counter wraps to 0 rather than overflowing.
                int nextId = alarmId != Integer.MAX_VALUE ? alarmId + 1 : firstId;
                PreferenceDao preferences = workDatabase.preferenceDao();
                Preference preference = new Preference("next_alarm_manager_id", nextId);
                preferences.insertPreference(preference);
                // Only a successful insert commits; endTransaction in the finally block rolls back
                // otherwise.
                workDatabase.setTransactionSuccessful();
            } finally {
                workDatabase.endTransaction();
            }
        }
        // Recording the mapping lets later calls for this work spec reuse the same id.
        systemIdStore.insertSystemIdInfo(new SystemIdInfo(workSpecId, alarmId));
        setExactAlarm(context, workSpecId, alarmId, triggerAtMillis);
    }
}
