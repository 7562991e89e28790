/*
 * A foreground service that plays an alarm. On the first start, onStartCommand registers one
 * receiver for the snooze and cancel broadcasts. Each start stops another alarm's snooze, posts an
 * ongoing max-priority notification and plays the tone chosen by alarmType at the stored volume.
 * Either broadcast stops the service. onDestroy then silences the tone, unregisters the receiver
 * and broadcasts so the ring screen closes. The static isRunning and alarmId flags record whether
 * an alarm is ringing and which one.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.alarm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import java.util.ArrayList;
import java.util.Objects;

import app.data.DatabaseHelper;
import model.AlarmRecord;

/**
 * Rings an alarm: a foreground notification whose full-screen intent opens Activity_RingAlarm, and
 * the chosen tone. The ring screen's snooze hands over to Service_SnoozeAlarm; its cancel switches a
 * one-shot alarm off and arms a repeating one for its next day.
 */
public class Service_RingAlarm extends Service {

    /**
     * The notification channel id and the foreground notification id use the same number.
     */
    public static final String CHANNEL_ID = "624";
    public static final int NOTIFICATION_ID = 624;
    // Spinner index of the sound (alarmType) -> RingtoneManager type
    private static final int[] TONE_TYPES = {RingtoneManager.TYPE_ALARM, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_RINGTONE};

    /**
     * These flags are static, like Service_SnoozeAlarm's pair that onStartCommand reads. isRunning
     * also tells a repeat start and onDestroy that the receiver is already registered.
     */
    public static boolean isRunning = false;
    /**
     * The value -1 means nothing is ringing, and onDestroy resets it to that.
     */
    public static int alarmId = -1;

    public Bundle alarmBundle;
    public Ringtone ringtone;

    /**
     * Snooze passes the current alarmBundle on, so the snooze service gets the same alarm details.
     * In both branches the service stops afterwards.
     */
    public final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.equals(intent.getAction(), "in.basulabs.shakealarmclock.SNOOZE_ALARM")) {
                ContextCompat.startForegroundService(Service_RingAlarm.this, new Intent(Service_RingAlarm.this, Service_SnoozeAlarm.class)
                        .putExtra("example.alarmclock.ALARM_DETAILS_BUNDLE", alarmBundle));
            } else if (Objects.equals(intent.getAction(), "in.basulabs.shakealarmclock.CANCEL_ALARM")) {
                // This uses the static alarmId, which onStartCommand last set to the newest alarm.
                dismissAlarm(Service_RingAlarm.this, alarmId);
            }
            stopSelf();
        }
    };

    /**
     * Ends an alarm that rang: a repeating one is armed for its next day, a one-shot one is
     * switched off.
     */
    public static void dismissAlarm(Context context, int id) {
        // The id is widened back to long, since the bundle carries the record id as an int.
        AlarmRecord alarm = DatabaseHelper.getInstance(context).queryAlarm((long) id);
        // An alarm deleted while ringing has nothing left to update.
        if (alarm == null) return;
        if (alarm.repeatOn && alarm.repeatDays != null) {
            ArrayList<Integer> repeatDays = new ArrayList<>();
            // "#1#3" splits into "", "1" and "3"; the empty leading piece is skipped, giving [1,
            // 3].
            for (String day : alarm.repeatDays.split("#")) {
                if (!TextUtils.isEmpty(day)) repeatDays.add(Integer.parseInt(day));
            }
            Service_UpdateAlarm.setAlarm(context, alarm, repeatDays);
        } else {
            // A one-shot alarm stays in the table and is only switched off.
            alarm.alarmOn = false;
            DatabaseHelper.getInstance(context).updateAlarm(alarm);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        alarmBundle = intent.getBundleExtra("example.alarmclock.ALARM_DETAILS_BUNDLE");
        int id = alarmBundle.getInt("example.clockapp.shakealarmclock.OLD_ALARM_ID");
        // Another alarm's snooze gives way to this one.
        if (Service_SnoozeAlarm.isRunning && Service_SnoozeAlarm.alarmId != id) {
            stopService(new Intent(this, Service_SnoozeAlarm.class));
        }
        // A second alarm arriving while one rings silences the old tone and keeps the receiver
        // already registered, so it is registered once and unregistered once.
        if (isRunning) {
            stopTone();
        } else {
            IntentFilter filter = new IntentFilter();
            filter.addAction("in.basulabs.shakealarmclock.SNOOZE_ALARM");
            filter.addAction("in.basulabs.shakealarmclock.CANCEL_ALARM");
            registerReceiver(actionReceiver, filter);
        }
        isRunning = true;
        // alarmId now names the newest alarm, so a later cancel dismisses that one.
        alarmId = id;

        String title = alarmBundle.getString("example.clockapp.shakealarmclock.ALARM_TITLE");
        Intent ringIntent = new Intent(this, Activity_RingAlarm.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("in.basulabs.shakealarmclock.ALARM_TITLE", title);
        // The alarm id as request code keeps each alarm's PendingIntent apart, and
        // FLAG_UPDATE_CURRENT refreshes the title extra on an existing one.
        PendingIntent ringScreen = PendingIntent.getActivity(this, id, ringIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // On Android O and later, the channel must exist before a notification is posted on it.
        createChannel(this);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_alarm_notify)
                .setContentTitle(title != null ? title : getString(R.string.strings_alarm_header))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setContentIntent(ringScreen)
                .setFullScreenIntent(ringScreen, true)
                .setOngoing(true)
                .build();
        // The service was started with startForegroundService, so it calls startForeground before
        // doing the tone work.
        startForeground(NOTIFICATION_ID, notification);

        int type = alarmBundle.getInt("example.clockapp.shakealarmclock.ALARM_TYPE");
        // alarmType indexes TONE_TYPES, so 0 plays the default alarm sound, 1 the notification
        // sound and 2 the ringtone.
        ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(TONE_TYPES[type]));
        if (ringtone != null) {
            ringtone.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Ringtone.setVolume needs API 28. The stored volume is scaled by the alarm
                // stream's maximum; for example, 5 of a maximum of 7 gives about 0.71.
                int max = ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_ALARM);
                ringtone.setVolume(alarmBundle.getInt("example.clockapp.shakealarmclock.ALARM_VOLUME") / (float) max);
            }
            ringtone.play();
        }
        // With START_NOT_STICKY, the system does not restart the service after its process is
        // killed.
        return START_NOT_STICKY;
    }

    /**
     * This is static and needs only a Context, so it can be called without a running instance.
     */
    static void createChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, context.getString(R.string.string_alarm_channel), NotificationManager.IMPORTANCE_HIGH));
        }
    }

    private void stopTone() {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
    }

    @Override
    public void onDestroy() {
        stopTone();
        // The guard pairs with the registration done on the first onStartCommand, so the receiver
        // is unregistered only if it was registered.
        if (isRunning) {
            unregisterReceiver(actionReceiver);
        }
        // Both flags are cleared so the next alarm starts as a first start, registering the
        // receiver again.
        isRunning = false;
        alarmId = -1;
        // Closes the ring screen however the ringing ended.
        sendBroadcast(new Intent("in.basulabs.shakealarmclock.DESTROY_RING_ALARM_ACTIVITY").setPackage(getPackageName()));
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
