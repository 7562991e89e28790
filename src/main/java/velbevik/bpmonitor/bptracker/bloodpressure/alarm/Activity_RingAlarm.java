/*
 * Full-screen alarm screen, shown over the lock screen and turning the display on. It shows the
 * current time and an optional title from the intent. Snooze and cancel each send an app-internal
 * broadcast and close the screen. A receiver registered in onCreate and removed in onDestroy lets
 * other components close it by broadcast. The Lottie animation pauses and resumes with the
 * activity.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;

import java.time.LocalTime;
import java.util.Locale;
import java.util.Objects;

public class Activity_RingAlarm extends AppCompatActivity implements View.OnClickListener {
    public LottieAnimationView animationView;
    /**
     * Closes the screen only for the destroy action; any other action delivered to it is ignored.
     */
    public final BroadcastReceiver destroyReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if(Objects.equals(intent.getAction(), "in.basulabs.shakealarmclock.DESTROY_RING_ALARM_ACTIVITY")){
                finish();
            }
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate and setContentView so the window already
        // shows over the keyguard when it first appears.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                             WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                             WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                             WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // From API 27 the activity-level methods are used as well as the flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true);
            setShowWhenLocked(true);
        }
        // The status bar is coloured after super.onCreate, on the same window.
        super.onCreate(savedInstanceState);


        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.dracula_primary_dark));

        setContentView(R.layout.activity_ring_alarm);

        animationView = findViewById(R.id.mLottieAnimationView);
        TextView mTvTime = findViewById(R.id.mTvTime);
        TextView mTvTitle = findViewById(R.id.mTvTitle);
        Button snoozeButton = findViewById(R.id.snoozeButton);
        TextView mTvCancel= findViewById(R.id.mTvCancel);

        LocalTime localTime = LocalTime.now();

        // Shows the time when the screen opens, zero-padded; for example 7:05 shows as "07:05". It
        // is not refreshed afterwards.
        mTvTime.setText(String.format(Locale.getDefault(),"%02d:%02d", localTime.getHour(), localTime.getMinute()));
        if(getIntent().getExtras() != null) {
            String title = getIntent().getExtras().getString("in.basulabs.shakealarmclock.ALARM_TITLE", null);
            // The smaller 15sp size applies only when a custom title is present on a small screen;
            // the default header keeps the layout size.
            if (title != null && (getResources().getConfiguration().screenLayout
                                  & Configuration.SCREENLAYOUT_SIZE_MASK)
                                 == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }
            // With no extras at all, this is skipped and the title view keeps its layout text.
            mTvTitle.setText( title != null ? title : getString(R.string.strings_alarm_header) );
        }

        snoozeButton.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);


        final IntentFilter destroyFilter = new IntentFilter();
        destroyFilter.addAction("in.basulabs.shakealarmclock.DESTROY_RING_ALARM_ACTIVITY");
        // Paired with unregisterReceiver in onDestroy; removing either call leaks the receiver or
        // unregisters one that was never registered.
        registerReceiver(destroyReceiver, destroyFilter);

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // The view ID picks the broadcast action; clicks from any other view return without
        // sending anything or finishing.
        if(view.getId() == R.id.snoozeButton)
            intent = new Intent("in.basulabs.shakealarmclock.SNOOZE_ALARM");
        else if (view.getId() == R.id.mTvCancel)
            intent = new Intent("in.basulabs.shakealarmclock.CANCEL_ALARM");
        else
            return;
        // Setting the package keeps the broadcast inside this app's own receivers.
        intent.setPackage(this.getPackageName());
        this.sendBroadcast(intent);
        // Finishes right after sending, so the screen closes whatever the receiver does.
        finish();
    }

    @Override
    public final void onPause() {
        // animationView is set in onCreate, which runs before the first onPause or onResume.
        animationView.pauseAnimation();
        super.onPause();
    }

    @Override
    public final void onResume() {
        animationView.resumeAnimation();
        super.onResume();
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, matching the registration made in onCreate.
        unregisterReceiver(destroyReceiver);
    }
}
