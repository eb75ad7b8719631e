/*
 * Shown after sign-in: sets the notification alarm once, shows the splash layout for a moment,
 * then opens MasterActivity and finishes.
 */
package com.lanmebex.event.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.lanmebex.event.Base.BaseActivity;
import com.lanmebex.event.R;
import com.lanmebex.event.helpers.ControllerFunctions;
import com.lanmebex.event.helpers.SharedPreferencesManager;

/**
 * Waits SPLASH_TIME on the main thread's Handler, then opens MasterActivity and finishes, so back
 * cannot return to the splash.
 */
public class SplashScreen extends BaseActivity {

    /**
     * Delay in milliseconds before MasterActivity opens; 1500 is one and a half seconds.
     */
    public static final int SPLASH_TIME = 1500;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        SharedPreferencesManager preferences = SharedPreferencesManager.getSharedInstance(this);
        // The saved flag keeps each later launch from scheduling the alarm again.
        if (!preferences.hasAlarmStarted()) {
            // The broadcast goes to NotificationService with request code 0. It first fires
            // fifteen minutes from now and then repeats about every fifteen minutes. Timing is
            // inexact so the system may batch it, and RTC_WAKEUP wakes the device.
            PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, NotificationService.class), 0);
            ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + AlarmManager.INTERVAL_FIFTEEN_MINUTES, AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarmIntent);
            preferences.saveAlarmBoolean();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ControllerFunctions.getInstance().startActivity(SplashScreen.this, MasterActivity.class, 0, false);
                // Finishing removes the splash from the back stack once MasterActivity has been
                // started.
                finish();
            }
        }, SPLASH_TIME);
    }
}
