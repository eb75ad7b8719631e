/*
 * Checks the periodic notification path. Setting up SplashScreen schedules one alarm, firing that
 * alarm's broadcast runs NotificationService, and the service posts a notification whose tap opens
 * MasterActivity with the new items. The shadow AlarmManager and NotificationManager are read
 * directly, and fireAlarm plays the system delivering the due alarm. A follow made through
 * Host.get gives the service something new to report.
 */
package com.lanmebex.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lanmebex.event.activities.MasterActivity;
import com.lanmebex.event.activities.NotificationService;
import com.lanmebex.event.activities.SplashScreen;
import com.lanmebex.event.helpers.SharedPreferencesManager;
import com.lanmebex.event.model.MenuNotification;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.ArrayList;

public class NotificationTest extends SignedInTest {
    /**
     * This is the same application the activities and the service run in, so the shadows read here
     * see what they scheduled and posted.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Fires the alarm SplashScreen set, as the system does when it is due.
     */
    private void fireAlarm() throws Exception {
        // Peeks at the next alarm without removing it, reads the broadcast saved in its
        // PendingIntent, checks that it targets NotificationService, and calls onReceive directly
        // with that intent.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationService.class.getName(), broadcast.getComponent().getClassName());
        new NotificationService().onReceive(context, broadcast);
    }

    @Test
    public void theAlarmIsSetOnceAndFiringItPostsTheViewersNotifications() throws Exception {
        Robolectric.buildActivity(SplashScreen.class).setup();
        // Exactly one alarm exists after the first splash, and the preferences flag records that
        // it was set.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        assertTrue(SharedPreferencesManager.getSharedInstance(context).hasAlarmStarted());
        // Following place 1 as viewer 1 gives the service new items. Without it nothing is posted,
        // as the second test shows.
        Host.get("place/follow?viewer_id=1&place_id=1");
        fireAlarm();
        // The service's answer arrives on the main looper, so waitFor idles it until one
        // notification exists.
        Host.waitFor("the notification", () -> shadowOf(notifications).size() == 1);

        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("New Notification", shadowOf(posted).getContentText().toString());
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MasterActivity.class.getName(), open.getComponent().getClassName());
        // The list travels inside a Bundle extra stored under the same key as the list itself.
        // Entry 0 is an event and entry 1 is an offer.
        ArrayList<MenuNotification> list = (ArrayList<MenuNotification>) open.getBundleExtra(MasterActivity.ALARM_NOTIFICATION)
                .getSerializable(MasterActivity.ALARM_NOTIFICATION);
        assertEquals("Latte Art Morning", list.get(0).getTitle());
        assertEquals("offer", list.get(1).getType());

        // The flag is still set from the first splash, so after the alarm is cancelled a second
        // splash must not schedule it again, and the count falls to zero.
        alarms.cancel(shadowOf(alarms).peekNextScheduledAlarm().operation);
        Robolectric.buildActivity(SplashScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreen.SPLASH_TIME));
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void withNothingNewNothingIsPosted() throws Exception {
        Robolectric.buildActivity(SplashScreen.class).setup();
        fireAlarm();
        // There is no event to wait for when nothing is posted, so the looper gets one second to
        // deliver the answer before the check.
        long answered = System.currentTimeMillis() + 1000;
        Host.waitFor("the answer", () -> System.currentTimeMillis() > answered);
        assertEquals(0, shadowOf(notifications).size());
    }
}
