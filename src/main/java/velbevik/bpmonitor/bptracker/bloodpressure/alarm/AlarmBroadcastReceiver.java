package velbevik.bpmonitor.bptracker.bloodpressure.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.Objects;

/**
 * Target of every armed alarm: on the deliver action it starts Service_RingAlarm with the alarm's
 * details bundle.
 */
public class AlarmBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored. The bundle is passed on unchanged, and the ring service
        // reads the alarm's id, title, type and volume from it.
        if (Objects.equals(intent.getAction(), "example.alarmclock.DELIVER_ALARM")) {
            Bundle details = intent.getExtras().getBundle("example.alarmclock.ALARM_DETAILS_BUNDLE");
            // Started as a foreground service, so Service_RingAlarm must call startForeground soon
            // after it starts.
            ContextCompat.startForegroundService(context, new Intent(context, Service_RingAlarm.class)
                    .putExtra("example.alarmclock.ALARM_DETAILS_BUNDLE", details));
        }
    }
}
