package app.work.alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.CommandHandler;

import ids.IdAllocator;

import logging.WorkLogger;

import model.PreferenceAccess;
import model.PreferenceEntry;
import model.PreferenceStore;
import model.SystemIdEntry;
import model.SystemIdStore;

import runtime.WorkRuntime;

public final class AlarmScheduler {
    public static final String TAG = WorkLogger.createTag("Alarms");

    public static void cancelAlarm(Context context, String workSpecId, int systemId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        // 603979776 is FLAG_NO_CREATE | FLAG_IMMUTABLE. The result is null when no matching alarm
        // exists, and then there is nothing to cancel.
        PendingIntent service = PendingIntent.getService(context, systemId, CommandHandler.c(context, workSpecId), 603979776);
        if (service == null || alarmManager == null) {
            return;
        }
        WorkLogger logger = WorkLogger.getLogger();
        String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", workSpecId, Integer.valueOf(systemId));
        logger.debug();
        alarmManager.cancel(service);
    }

    public static void setExactAlarm(Context context, String workSpecId, int systemId, long triggerAtMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        // 201326592 is FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE, so a matching PendingIntent is reused
        // with the new intent's extras.
        PendingIntent service = PendingIntent.getService(context, systemId, CommandHandler.c(context, workSpecId), 201326592);
        if (alarmManager != null) {
            // Type 0 is RTC_WAKEUP, a wall-clock time that wakes the device. If there is no
            // AlarmManager, nothing is scheduled.
            alarmManager.setExact(0, triggerAtMillis, service);
        }
    }

    // Reuses the stored system id of the work spec, otherwise reserves the next alarm id in a transaction
    public static void setAlarm(Context context, WorkRuntime runtime, String workSpecId, long triggerAtMillis) {
        WorkDatabase workDatabase = runtime.workDatabase;
        SystemIdStore systemIdStore = (SystemIdStore) workDatabase.m();
        SystemIdEntry entry = systemIdStore.get(workSpecId);
        if (entry != null) {
            // Cancelling first replaces any alarm already pending under this id.
            cancelAlarm(context, workSpecId, entry.systemId);
            setExactAlarm(context, workSpecId, entry.systemId, triggerAtMillis);
            return;
        }
        int alarmId;
        // The lock stops two callers in this process from reading and handing out the same stored
        // id.
        synchronized (IdAllocator.class) {
            workDatabase.c();
            try {
                Long storedId = ((PreferenceStore) workDatabase.l()).getLong("next_alarm_manager_id");
                int firstId = 0;
                if (storedId != null) {
                    alarmId = storedId.intValue();
                } else {
                    alarmId = 0;
                }
                // With nothing stored, the id is 0 and 1 is stored. With 5 stored, the id is 5 and
                // 6 is stored. After Integer.MAX_VALUE the counter wraps to 0.
                int nextId = alarmId != Integer.MAX_VALUE ? alarmId + 1 : firstId;
                PreferenceAccess preferences = workDatabase.l();
                PreferenceEntry preference = new PreferenceEntry("next_alarm_manager_id", nextId);
                ((PreferenceStore) preferences).put(preference);
                workDatabase.j();
            } finally {
                workDatabase.g();
            }
        }
        // Saving the id lets later calls for this work spec reuse it instead of reserving another.
        systemIdStore.insert(new SystemIdEntry(workSpecId, alarmId));
        setExactAlarm(context, workSpecId, alarmId, triggerAtMillis);
    }
}
