package com.vallaza.ARYamaNavi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import androidx.test.platform.app.InstrumentationRegistry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An alarm fires, AlarmReceiver posts its notification, and a tap opens the main activity. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    @Test
    public void alarmPostsNotificationAndTapOpensMainActivityWithExtras() throws Exception {
        ARYamaNaviActivity main = Launcher.launch(ARYamaNaviActivity.class);
        Application app = RuntimeEnvironment.getApplication();

        Intent alarm = new Intent(app, AlarmReceiver.class)
                .putExtra("notificationId", 7).putExtra("timing", 1)
                .putExtra("content", "Jupiter rises").putExtra("detail", "in the east")
                .putExtra("class", "planet").putExtra("object", "Jupiter");
        app.sendBroadcast(alarm);
        Launcher.idle();

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(7);
        assertEquals(AlarmReceiver.channel1, notification.getChannelId());
        assertEquals("Jupiter rises", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("in the east", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(com.vallaza.ARYamaNaviU.R.drawable.ic_notification, notification.getSmallIcon().getResId());
        assertEquals(3, manager.getNotificationChannels().size());

        notification.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(ARYamaNaviActivity.class.getName(), tap.getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, tap);
        assertEquals("Jupiter", main.getIntent().getStringExtra("object"));
        assertEquals("planet", main.getIntent().getStringExtra("class"));
        assertEquals("SatelliteAlarm", main.getIntent().getStringExtra("content"));
    }
}
