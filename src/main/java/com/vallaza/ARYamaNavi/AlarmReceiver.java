/*
 * Handles an alarm broadcast by posting a notification. It reads an id and a timing index from the
 * intent, registers three high-importance channels, and picks one channel by timing. The
 * notification relaunches ARYamaNaviActivity and forwards the class and object extras. The extra
 * key names are static fields that the Companion can read and replace.
 */
package com.vallaza.ARYamaNavi;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AlarmReceiver extends BroadcastReceiver {
    /**
     * These keys are not final. A Companion setter replaces them process-wide, so the sender and
     * this receiver must use the same values.
     */
    static String NOTIFICATION_ID = "notificationId"; //識別番の名前（→任意通知変更）
    static String NOTIFICATION_CLASS = "class";       //Objectの分類（インテント用）
    static String NOTIFICATION_OBJECT = "object";     //Objectの名前（インテント用）
    static String NOTIFICATION_CONTENT = "content";   //お知らせのタイトル（→任意通知変更）
    static String NOTIFICATION_DETAIL = "detail";     //お知らせの内容（→任意通知変更）
    static String NOTIFICATION_TIMING = "timing";     //お知らせのN時(0:昼／1:昼〜夜／2:朝)
    public static final String channel0 = "channel-0";//お知らせのチャンネルID
    public static final String channel1 = "channel-1";//お知らせのチャンネルID
    public static final String channel2 = "channel-2";//お知らせのチャンネルID
    public static final Companion Companion = new Companion(0);

    @Override
    public final void onReceive(Context context, Intent intent) {
        Uri soundUri;

        /* 通知音のファイル設定 */
        Log.INSTANCE.getClass();
        StringBuilder append = new StringBuilder().append("android.resource://").append(context.getPackageName()).append("/");

        soundUri = Uri.parse(append.append(R.raw.mysound).toString());

        /* 通知データ */
        int notificationId = intent.getIntExtra(NOTIFICATION_ID, 0);
        int notificationTiming = intent.getIntExtra(NOTIFICATION_TIMING, 0);

        /* 通知を生成 */

        Object systemService = context.getSystemService("notification");
        NotificationManager manager = (NotificationManager)systemService;

        /* 通知チャンネルの設定（その1） */
        CharSequence name = context.getResources().getString(R.string.NOTIFICATION_NOON);
        int importance = NotificationManager.IMPORTANCE_HIGH;
        String descriptionText = context.getResources().getString(R.string.NOTIFICATION_MENU);
        // All three channels are registered on every broadcast. Re-creating an existing channel id
        // does not change its sound, vibration or importance, so only the first creation fixes
        // those settings.
        NotificationChannel channel0 = new NotificationChannel(AlarmReceiver.channel0, name, importance);
        channel0.setDescription(descriptionText);
        channel0.setSound(null, null);
        channel0.enableVibration(false);
        manager.createNotificationChannel(channel0);

        // Only this channel keeps the default sound and enables vibration. Channels 0 and 2 are
        // silent and do not vibrate.
        CharSequence name1 = context.getResources().getString(R.string.NOTIFICATION_AFTERNOON);
        NotificationChannel channel1 = new NotificationChannel(AlarmReceiver.channel1, name1, importance);
        channel1.setDescription(descriptionText);
        channel1.enableVibration(true);
        manager.createNotificationChannel(channel1);

        CharSequence name2 = context.getResources().getString(R.string.NOTIFICATION_MORNING);
        NotificationChannel channel2 = new NotificationChannel(AlarmReceiver.channel2, name2, importance);
        channel2.setDescription(descriptionText);
        channel2.setSound(null, null);
        channel2.enableVibration(false);
        manager.createNotificationChannel(channel2);

        /* 通知ビルダーの設定 */
        NotificationCompat.Builder builder;
        // Any timing outside 0 to 2, such as 3, uses channel-0, the same as 0.
        switch (notificationTiming) {
            case 0:
                builder = new NotificationCompat.Builder(context, AlarmReceiver.channel0);
                break;
            case 1:
                builder = new NotificationCompat.Builder(context, AlarmReceiver.channel1);
                break;
            case 2:
                builder = new NotificationCompat.Builder(context, AlarmReceiver.channel2);
                break;
            default:
                builder = new NotificationCompat.Builder(context, AlarmReceiver.channel0);
        }
        // This launch intent targets the app's activity by class name. It carries a fixed content
        // value plus the class and object extras copied from the broadcast.
        Intent noticeIntent = new Intent("android.intent.action.MAIN");
        noticeIntent.addCategory("android.intent.category.LAUNCHER");
        noticeIntent.putExtra(NOTIFICATION_CONTENT, "SatelliteAlarm");
        noticeIntent.putExtra(NOTIFICATION_CLASS, intent.getStringExtra(NOTIFICATION_CLASS));
        noticeIntent.putExtra(NOTIFICATION_OBJECT, intent.getStringExtra(NOTIFICATION_OBJECT));
        noticeIntent.setClassName(context.getPackageName(), ARYamaNaviActivity.class.getName());
        // NEW_TASK is needed because a BroadcastReceiver context has no task. SINGLE_TOP delivers
        // the intent to an existing top instance instead of stacking a new one.
        noticeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Using the notification id as the request code keeps one PendingIntent per id.
        // UPDATE_CURRENT then swaps in the latest extras for a repeated id.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, noticeIntent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentTitle(intent.getStringExtra(NOTIFICATION_CONTENT));
        builder.setContentText(intent.getStringExtra(NOTIFICATION_DETAIL));
        builder.setAutoCancel(true);
        // Priority 1 is PRIORITY_HIGH and defaults 1 is DEFAULT_SOUND. These matter on devices
        // without channels; elsewhere the channel settings govern.
        builder.setPriority(1);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setDefaults(1);
        builder.setContentIntent(pendingIntent);

        // Posting again with the same id replaces the earlier notification instead of adding
        // another.
        manager.notify(notificationId, builder.build());
    }

    /**
     * Exposes the mutable key fields through getters and setters. Every constructor ignores its
     * argument.
     */
    public static final class Companion {
        public final String getNOTIFICATION_ID() {
            return NOTIFICATION_ID;
        }

        public final void setNOTIFICATION_ID( String value) {
            NOTIFICATION_ID = value;
        }

        public final String getNOTIFICATION_CLASS() {
            return NOTIFICATION_CLASS;
        }

        public final void setNOTIFICATION_CLASS(String value) {
            NOTIFICATION_CLASS = value;
        }

        public final String getNOTIFICATION_OBJECT() {
            return NOTIFICATION_OBJECT;
        }

        public final void setNOTIFICATION_OBJECT( String value) {
            NOTIFICATION_OBJECT = value;
        }

        public final String getNOTIFICATION_CONTENT() {
            return NOTIFICATION_CONTENT;
        }

        public final void setNOTIFICATION_CONTENT(String value) {
            NOTIFICATION_CONTENT = value;
        }

        public final String getNOTIFICATION_DETAIL() {
            return NOTIFICATION_DETAIL;
        }

        public final void setNOTIFICATION_DETAIL(String value) {
            NOTIFICATION_DETAIL = value;
        }

        public final String getNOTIFICATION_TIMING() {
            return NOTIFICATION_TIMING;
        }

        public final void setNOTIFICATION_TIMING( String value) {
            NOTIFICATION_TIMING = value;
        }


        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public Companion(int i) {
        }
    }
}
