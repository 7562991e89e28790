/*
 * Reads one alarm's repeat days from the database and publishes them as a list of integers through
 * the AtomicReference the caller passed in. When the alarm is missing or has no days, the
 * reference keeps its earlier value.
 */
package app.alarm;

import android.text.TextUtils;

import velbevik.bpmonitor.bptracker.bloodpressure.alarm.Service_UpdateAlarm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import model.AlarmRecord;

public final class LoadAlarmDaysTask implements Runnable {
    public final AtomicReference days;
    public final Service_UpdateAlarm service;
    public final int alarmId;

    public LoadAlarmDaysTask(Service_UpdateAlarm service, int alarmId, AtomicReference atomic) {
        this.service = service;
        this.alarmId = alarmId;
        days = atomic;
    }

    @Override
    public final void run() {
        AlarmRecord alarm = service.database.queryAlarm((long) this.alarmId);
        if (alarm != null && alarm.repeatDays != null && !TextUtils.isEmpty(alarm.repeatDays)) {
            // The stored form starts with '#', so split yields an empty first item, which the
            // empty check below skips.
            List<String> items = Arrays.asList(alarm.repeatDays.split("#"));
            ArrayList<Integer> newList = new ArrayList<>();
            int i = 0;
            while (true) {
                if (i >= items.size()) {
                    break;
                }
                String item = items.get(i);
                if (item != null && !TextUtils.isEmpty(item)) {
                    // Stored days are ISO numbers (1 = Monday), as nextAlarmTime expects: "#6#7"
                    // becomes [6, 7].
                    int day = Integer.parseInt(item);
                    newList.add(day);
                }
                ++i;
            }
            // The list is stored in a single set, so a reader of the reference sees either the old
            // value or the complete list.
            days.set(newList);
        }
    }
}
