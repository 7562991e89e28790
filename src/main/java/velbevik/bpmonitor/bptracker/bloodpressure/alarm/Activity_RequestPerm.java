/*
 * Screen that asks the user to allow exact alarms and, once allowed, starts the alarm-update
 * foreground service. The check runs in onResume, so it fires again after the user returns from
 * the system settings. A saved-state flag stops the service from starting twice across recreation.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.alarm;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.alarm.ClickDispatcher;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class Activity_RequestPerm extends AppCompatActivity {
    public boolean serviceStarted;

    public TextView permGivenText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_alarm_permission);
        Toolbar toolbar = findViewById(R.id.toolbar3);
        setSupportActionBar(toolbar);
        setTitle(R.string.dialog_permissions_request);

        // A fresh launch starts unflagged; a recreated activity, such as after rotation, restores
        // the flag saved in onSaveInstanceState under the same key.
        if (savedInstanceState == null)
            serviceStarted = false;
        else
            serviceStarted = savedInstanceState.getBoolean("in.basulabs.shakealarmclock.Act_ReqPerm.ServiceStarted");

        permGivenText = findViewById(R.id.permGivenTextView);
        permGivenText.setVisibility(View.GONE);

        Button grantPermBtn = findViewById(R.id.grant_perm_btn);
        grantPermBtn.setOnClickListener(new ClickDispatcher(this, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Checked on every resume. Example: the user grants the permission in settings and comes
        // back, so canScheduleExactAlarms is true, the flag is false, and the service starts; a
        // later rotation restores true and skips it.
        if (mgr.canScheduleExactAlarms() && !serviceStarted) {
            permGivenText.setVisibility(View.VISIBLE);
            // Foreground-service start; the service it launches must call startForeground within
            // the time the system allows.
            ContextCompat.startForegroundService(this, new Intent(this, Service_UpdateAlarm.class));
            serviceStarted = true;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Must use the same key as the restore in onCreate, or the flag would reset on recreation.
        outState.putBoolean("in.basulabs.shakealarmclock.Act_ReqPerm.ServiceStarted", serviceStarted);
    }
}
