package app.alarm;

import android.text.TextUtils;

import velbevik.bpmonitor.bptracker.bloodpressure.alarm.Service_UpdateAlarm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.model.Alarm;

/**
 * Reads an alarm's repeat days on a worker thread and hands the result back through the
 * AtomicReference.
 */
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
        Alarm alarm = service.database.getAlarm((long) this.alarmId);
        // If the alarm is missing or has no days, the reference keeps its previous value.
        if (alarm != null && alarm.repeatDays != null && !TextUtils.isEmpty(alarm.repeatDays)) {
            List<String> items = Arrays.asList(alarm.repeatDays.split("#"));
            ArrayList<Integer> newList = new ArrayList<>();
            int i = 0;
            while (true) {
                if (i >= items.size()) {
                    break;
                }
                String item = items.get(i);
                if (item != null && !TextUtils.isEmpty(item)) {
                    int day = 1;
                    // Same shift as in the snooze task: each day moves forward by one and 7 wraps
                    // to 1, e.g. "#6#7" becomes [7, 1].
                    if (Integer.parseInt(item) + 1 > 7) {
                        day = 2 - 1;
                    } else {
                        day += Integer.parseInt(item);
                    }
                    newList.add(day);
                }
                ++i;
            }
            // The list is published only after it is complete, so readers never see a partly
            // filled list.
            days.set(newList);
        }
    }
}
