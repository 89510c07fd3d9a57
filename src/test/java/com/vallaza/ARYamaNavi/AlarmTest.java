package com.vallaza.ARYamaNavi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import androidx.test.platform.app.InstrumentationRegistry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The engine sets an alarm, it fires, AlarmReceiver posts its notification, and a tap opens the main activity. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    /**
     * Alarm delays are given in seconds: the 60 of the last batch becomes a trigger 60,000 ms
     * after scheduling.
     */
    @Test
    public void alarmPostsNotificationAndTapOpensMainActivityWithExtras() throws Exception {
        ARYamaNaviActivity main = Launcher.launch(ARYamaNaviActivity.class);
        Application app = RuntimeEnvironment.getApplication();

        // The engine sets a batch of two alarms, then a batch of one: the second alarm of the first
        // batch is cancelled.
        ARYama.initNotifications();
        ARYama.addNotification(120, "Saturn rises", "in the east", 1, "planet", "Saturn");
        ARYama.addNotification(180, "Mars sets", "in the west", 1, "planet", "Mars");
        ARYama.finishNotifications();
        ARYama.initNotifications();
        ARYama.addNotification(60, "Jupiter rises", "in the east", 1, "planet", "Jupiter");
        ARYama.finishNotifications();
        AlarmManager alarms = main.getSystemService(AlarmManager.class); // the fragment's context
        // Only one alarm remains after both batches, so a new batch takes the place of every alarm
        // from the batch before.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The 1000 ms tolerance covers the time between scheduling the alarm and reading the clock
        // here.
        assertEquals(60_000, alarm.getTriggerAtMs() - System.currentTimeMillis(), 1000);
        // Sending the PendingIntent plays the alarm firing. The idle then lets AlarmReceiver run.
        alarm.operation.send();
        Launcher.idle();

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The receiver's notification is looked up by id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals(AlarmReceiver.channel1, notification.getChannelId());
        assertEquals("Jupiter rises", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("in the east", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(com.vallaza.ARYamaNaviU.R.drawable.ic_notification, notification.getSmallIcon().getResId());
        // Only channel1 is used, yet three channels are registered.
        assertEquals(3, manager.getNotificationChannels().size());

        notification.contentIntent.send();
        // Robolectric records the started activity instead of launching it, so the test delivers
        // the intent itself below.
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(ARYamaNaviActivity.class.getName(), tap.getComponent().getClassName());
        // The running activity hands the tap to the engine as the event that content names.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, tap);
        Launcher.idle();
        // The engine call is recorded in a system property named after the native method. Its
        // value joins the event name with the last two addNotification arguments.
        assertEquals("SatelliteAlarm,planet,Jupiter", System.getProperty(ENGINE));
        // So does the activity that a tap starts, once its AR screen is up.
        System.clearProperty(ENGINE);
        Robolectric.buildActivity(ARYamaNaviActivity.class, tap).setup();
        Launcher.idle();
        assertEquals("SatelliteAlarm,planet,Jupiter", System.getProperty(ENGINE));
    }

    private static final String ENGINE = "native-lib.ARYamaNaviActivity.setNotificationCpp";
}
