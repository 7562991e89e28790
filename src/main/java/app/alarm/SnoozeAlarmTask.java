/*
 * Does one of two database jobs for the snooze service, chosen by mode. Mode 0 loads the alarm's
 * repeat days into service.repeatDays; any other mode switches the alarm off by setting isAlarmOn
 * to 0 on its row. Both read the alarm id from the service's bundle.
 */
package app.alarm;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import velbevik.bpmonitor.bptracker.bloodpressure.alarm.Service_SnoozeAlarm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.DatabaseHelper;
import model.AlarmRecord;

public final class SnoozeAlarmTask implements Runnable {
    public final DatabaseHelper database;
    public final Service_SnoozeAlarm service;
    public final int mode;

    @Override
    public final void run() {

        switch (mode){
            case 0:
                // Bundle.getInt returns 0 when the key is absent, so a missing id queries alarm 0.
                AlarmRecord alarm = database.queryAlarm(
                        (long) (service.alarmBundle)
                                .getInt("example.clockapp.shakealarmclock.OLD_ALARM_ID"));
                if (alarm != null && alarm.repeatDays != null && !(TextUtils.isEmpty(alarm.repeatDays))) {
                    List<String> strings = Arrays.asList(alarm.repeatDays.split("#"));
                    // A fresh list replaces service.repeatDays only when the alarm has days;
                    // otherwise the field keeps its earlier value.
                    service.repeatDays = new ArrayList<>();

                    for (int i = 0; i < strings.size(); ++i) {
                        String item = strings.get(i);
                        if (item != null && !(TextUtils.isEmpty(item))) {
                            // Stored days are ISO numbers (1 = Monday), as nextAlarmTime expects:
                            // "#3#7" gives [3, 7]. Non-numeric items throw NumberFormatException.
                            int day = Integer.parseInt(item);
                            service.repeatDays.add(day);
                        }
                    }
                }
                break;
            default:
                Long id = (long) (service.alarmBundle.getInt("example.clockapp.shakealarmclock.OLD_ALARM_ID"));


                ContentValues values = new ContentValues();

                // Only the isAlarmOn column changes; the row's other stored fields stay as they
                // are.
                values.put("isAlarmOn", 0);
                ((SQLiteDatabase) database.database).update("Alarm", values, "id = ?", new String[]{id.toString()});

        }

    }


    public SnoozeAlarmTask(Service_SnoozeAlarm service, DatabaseHelper database, int mode) {
        this.mode = mode;
        this.service = service;
        this.database = database;
    }
}
