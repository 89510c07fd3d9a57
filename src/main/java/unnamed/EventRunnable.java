package unnamed;

/**
 * Sends one analytics event for a player, with the event id chosen by the tag set at construction.
 * Each typed constructor fixes a tag of 0, 1, 2 or 5. The generic constructor sets any tag and is
 * the only way to reach 3, 4 or the default. In run, tags 1 and 2 stamp the event with the time of
 * the queue's current period, the rest use the reading period's time, and each passes a
 * ListenerEventCall of kind 23.
 */
public final class EventRunnable implements Runnable {

    /**
     * Its listener must be a PlayerEventBridge; run reaches the analytics hub through that
     * bridge's player.
     */
    public final FontMemoryCache owner;
    public final byte tag;

    public EventRunnable(FontMemoryCache owner, Object payload, byte tag) {
        this.owner = owner;
        this.tag = tag;
    }

    public EventRunnable(FontMemoryCache fontMemoryCache, String name, long initializationDurationMs, long totalDurationMs) {
        this.owner = fontMemoryCache;
        this.tag = 0;
    }

    public EventRunnable(FontMemoryCache fontMemoryCache, int rendererIndex, long renderTimeMs) {
        this.owner = fontMemoryCache;
        this.tag = 1;
    }

    public EventRunnable(FontMemoryCache fontMemoryCache, long bytesRead, int bitrate) {
        this.owner = fontMemoryCache;
        this.tag = 2;
    }

    public EventRunnable(FontMemoryCache fontMemoryCache, TrackFormat format, ReuseEvaluation evaluation) {
        this.owner = fontMemoryCache;
        this.tag = 5;
    }


    @Override
    public final void run() {
        switch (tag) {
            case 0:
                PlayerEventBridge analyticsListener = (PlayerEventBridge) owner.listener;
                int i = SystemInfo.sdkInt;
                AnalyticsHub analyticsCollector = analyticsListener.player.analytics;
                // Tag 0 sends event 1016 stamped with the reading period's time.
                analyticsCollector.sendEvent(analyticsCollector.readingPeriodEventTime(), 1016, new ListenerEventCall((byte) 23));
                break;
            case 1:
                PlayerEventBridge analyticsListener2 = (PlayerEventBridge) owner.listener;
                int i2 = SystemInfo.sdkInt;
                AnalyticsHub analyticsCollector2 = analyticsListener2.player.analytics;
                // Tags 1 and 2 send 1018 and 1021 with the time of the period the queue currently
                // holds, which must be a PeriodId.
                analyticsCollector2.sendEvent(analyticsCollector2.eventTimeFor((PeriodId) analyticsCollector2.periodQueue.currentPeriod), 1018, new ListenerEventCall((byte) 23));
                break;
            case 2:
                PlayerEventBridge analyticsListener3 = (PlayerEventBridge) owner.listener;
                int i3 = SystemInfo.sdkInt;
                AnalyticsHub analyticsCollector3 = analyticsListener3.player.analytics;
                analyticsCollector3.sendEvent(analyticsCollector3.eventTimeFor((PeriodId) analyticsCollector3.periodQueue.currentPeriod), 1021, new ListenerEventCall((byte) 23));
                break;
            case 3:
                PlayerEventBridge analyticsListener4 = (PlayerEventBridge) owner.listener;
                int i4 = SystemInfo.sdkInt;
                AnalyticsHub analyticsCollector4 = analyticsListener4.player.analytics;
                // Tags 3, 4 and 5 send 1030, 1015 and 1017, and any other tag sends 1019, all with
                // the reading period's time.
                analyticsCollector4.sendEvent(analyticsCollector4.readingPeriodEventTime(), 1030, new ListenerEventCall((byte) 23));
                break;
            case 4:
                PlayerEventBridge analyticsListener5 = (PlayerEventBridge) owner.listener;
                int i5 = SystemInfo.sdkInt;
                AnalyticsHub analyticsCollector5 = analyticsListener5.player.analytics;
                analyticsCollector5.sendEvent(analyticsCollector5.readingPeriodEventTime(), 1015, new ListenerEventCall((byte) 23));
                break;
            case 5:
                PlayerEventBridge analyticsListener6 = (PlayerEventBridge) owner.listener;
                int i6 = SystemInfo.sdkInt;
                AnalyticsHub analyticsCollector6 = analyticsListener6.player.analytics;
                analyticsCollector6.sendEvent(analyticsCollector6.readingPeriodEventTime(), 1017, new ListenerEventCall((byte) 23));
                break;
            default:
                PlayerEventBridge analyticsListener7 = (PlayerEventBridge) owner.listener;
                int i7 = SystemInfo.sdkInt;
                AnalyticsHub analyticsCollector7 = analyticsListener7.player.analytics;
                analyticsCollector7.sendEvent(analyticsCollector7.readingPeriodEventTime(), 1019, new ListenerEventCall((byte) 23));
                break;
        }
    }
}
