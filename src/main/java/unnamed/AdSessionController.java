/*
 * Holds six untyped fields whose meaning is fixed by the constructor used, and each method casts
 * them to the roles it needs. An instance therefore supports only the methods that match how it
 * was built; any other call fails with ClassCastException. In one role, findBestMatch and
 * matchesPeriod pick the period id that fits the player's current state, and updateState rebuilds
 * the cache field as a map from tracked period ids to timelines. Other roles build settings from
 * providers, open an OM SDK ad session, or load ads, with selectedAd recording the chosen
 * response.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.UUID;

public final class AdSessionController implements Scope, Provider2, Lifecycle {

    /**
     * The names fit the period-tracking role: adPool is a PeriodList, cache a MapFactory of id to
     * Timeline, and the three ad fields PeriodIds. Other constructors store unrelated objects in
     * the same slots.
     */
    public Object context;
    public Object adPool;
    public Object cache;
    public Object defaultAd;
    public Object selectedAd;
    public Object preferredAd;

    /**
     * Casts each part of the state as it is stored, so a wrongly typed value fails here rather
     * than later; toSessionState performs the reverse mapping.
     */
    public AdSessionController(SessionState state) {
        this.context = (Context) state.context;
        this.adPool = (Ad2) state.ad;
        this.cache = (Bundle) state.extras;
        this.defaultAd = (AdContainer) state.container;
        this.selectedAd = (AdMetadata) state.metadata;
        this.preferredAd = (AdListener2) state.listener;
    }

    /**
     * Fills the roles that resolveAdSession and loadAd read; selectedAd stays null until one of
     * them stores a response.
     */
    public AdSessionController(AdLoader loader, Repository repository, AdErrorEvent errorEvent, String adId, BackgroundExecutor executor) {
        this.context = loader;
        this.adPool = repository;
        this.cache = errorEvent;
        this.defaultAd = adId;
        this.preferredAd = executor;
    }

    public AdSessionController(Object context, Object adPool, Object cache, Object defaultAd, Object selectedAd, Object preferredAd) {
        this.context = context;
        this.adPool = adPool;
        this.cache = cache;
        this.defaultAd = defaultAd;
        this.selectedAd = selectedAd;
        this.preferredAd = preferredAd;
    }

    /**
     * Leaves every field null, so any method that dereferences a field needs them to be assigned
     * first.
     */
    public AdSessionController() {
    }

    /**
     * Returns the first id in periodList that matches the player's current period and ad position.
     * defaultPeriod is tried only when the list is empty, and null means nothing matched.
     */
    public static PeriodId findBestMatch(Player player, PeriodList periodList, PeriodId defaultPeriod, PeriodRecord record) {
        Timeline timeline = player.currentTimeline();
        player.verifyThread();
        // An empty playback timeline maps to index 0, so periodUid is read from the current
        // timeline's first period.
        int periodIndex = player.playbackState.timeline.isEmpty() ? 0 : player.playbackState.timeline.indexOf(player.playbackState.periodId.value);
        Object periodUid = timeline.isEmpty() ? null : timeline.periodUid(periodIndex);
        boolean playingAd = player.isPlayingAd();
        int nextGroupIndex = -1;
        if (!playingAd && !timeline.isEmpty()) {
            timeline.getPeriod(periodIndex, record, false);
            // Converts the playback position to microseconds relative to the period start, so
            // groupIndexAfter sees a period-local time.
            long position = Util.toMicros(player.currentPosition()) - record.positionOffset;
            nextGroupIndex = record.groupIndexAfter(position);
        }
        // The first match wins, so the order of periodList decides between ids that all match.
        for (int nextIndex = 0; nextIndex < periodList.size(); ++nextIndex) {
            PeriodId periodId = (PeriodId) periodList.get(nextIndex);
            if (matchesPeriod(periodId, periodUid, player.isPlayingAd(), player.currentGroupIndex(), player.currentIndexInGroup(), nextGroupIndex)) {
                return periodId;
            }
        }
        // A non-empty list with no match returns null even if defaultPeriod would have matched.
        if (periodList.isEmpty() && defaultPeriod != null && matchesPeriod(defaultPeriod, periodUid, player.isPlayingAd(), player.currentGroupIndex(), player.currentIndexInGroup(), nextGroupIndex)) {
            return defaultPeriod;
        }
        return null;
    }

    /**
     * The id must belong to the same period uid. While an ad plays, its group and index must equal
     * the current ones; otherwise it must have group -1 and flags equal to the next group index.
     * For example, with no ad playing and next group 2, an id with group -1 and flags 2 matches.
     */
    public static boolean matchesPeriod(PeriodId periodId, Object timeline, boolean isPlaying, int currentPeriodIndex, int currentWindowIndex, int nextWindowIndex) {
        Object adsId = periodId.value;
        int adGroupIndex = periodId.group;
        if (!adsId.equals(timeline)) {
            return false;
        }
        if (isPlaying && adGroupIndex == currentPeriodIndex && periodId.index == currentWindowIndex || !isPlaying && adGroupIndex == -1 && periodId.flags == nextWindowIndex) {
            return true;
        }
        return false;
    }

    /**
     * Maps the id to the given timeline when that timeline still contains its period; otherwise
     * keeps the timeline stored for it in the previous cache map, if any. A null id adds nothing.
     */
    public final void appendPlaybackState(ComplexColor builder, PeriodId period, Timeline timeline) {
        if (period != null) {
            if (timeline.indexOf(period.value) != -1) {
                builder.put(period, timeline);
                return;
            }
            // updateState replaces cache only after the build, so this still reads the map from
            // the previous update.
            Timeline stored = (Timeline) ((MapFactory) this.cache).get(period);
            if (stored != null) {
                builder.put(period, stored);
            }
        }
    }

    /**
     * Rebuilds the id-to-timeline map from the tracked ids and stores it in cache, so ids missing
     * from the new timeline keep their last known one.
     */
    public final void updateState(Timeline timeline) {
        ComplexColor builder = MapFactory.builder();
        if (((PeriodList) this.adPool).isEmpty()) {
            this.appendPlaybackState(builder, (PeriodId) this.selectedAd, timeline);
            // The equality checks stop the same id from being put twice when selected, preferred
            // and default coincide.
            if (!ObjectsCompat.equal((PeriodId) this.preferredAd, (PeriodId) this.selectedAd)) {
                this.appendPlaybackState(builder, (PeriodId) this.preferredAd, timeline);
            }
            if (!ObjectsCompat.equal((PeriodId) this.defaultAd, (PeriodId) this.selectedAd) && !ObjectsCompat.equal((PeriodId) this.defaultAd, (PeriodId) this.preferredAd)) {
                this.appendPlaybackState(builder, (PeriodId) this.defaultAd, timeline);
            }
        } else {
            // Ids in the list are added as given; this branch does not filter duplicates within
            // the list.
            for (int i = 0; i < ((PeriodList) this.adPool).size(); ++i) {
                this.appendPlaybackState(builder, (PeriodId) ((PeriodList) this.adPool).get(i), timeline);
            }
            // The default id is still kept when it is not part of the list.
            if (!((PeriodList) this.adPool).contains((PeriodId) this.defaultAd)) {
                this.appendPlaybackState(builder, (PeriodId) this.defaultAd, timeline);
            }
        }
        this.cache = builder.build(true);
    }

    /**
     * Assembles settings by resolving each field as a provider or factory at call time. The main
     * handler and background executor must already be set on AppExecutors; otherwise the checks
     * reject them.
     */
    @Override
    public final AdSessionSettings createSettings() {
        Application application = (Application) ((ContextHolder) this.context).value;
        Clock clock = (Clock) ((Provider) this.adPool).get();
        Handler mainHandler = AppExecutors.mainHandler;
        Checks.checkNotNull(mainHandler);
        TaskExecutor background = AppExecutors.background;
        Checks.checkNotNull(background);
        Cache cache = (Cache) ((Provider) this.cache).get();
        Storage storage = ((Repository) this.defaultAd).getStorage();
        Tracker tracker = (Tracker) ((Factory) this.selectedAd).get();
        Telemetry telemetry = (Telemetry) ((Provider) this.preferredAd).get();
        return new AdSessionSettings(application, clock, mainHandler, background, cache, storage, tracker, telemetry);
    }

    /**
     * Inverse of the SessionState constructor; it casts each field back, so it only works on an
     * instance built from a SessionState.
     */
    public final SessionState toSessionState() {
        SessionState state = new SessionState();
        state.context = (Context) this.context;
        state.ad = (Ad2) this.adPool;
        state.extras = (Bundle) this.cache;
        state.container = (AdContainer) this.defaultAd;
        state.metadata = (AdMetadata) this.selectedAd;
        state.listener = (AdListener2) this.preferredAd;
        return state;
    }

    /**
     * Reads selectedAd under the same monitor that loadAd holds when it writes the field.
     */
    @Override
    public final Object getSelectedAd() {
        AdResponse selected;
        synchronized (this) {
            selected = (AdResponse) this.selectedAd;
        }
        return selected;
    }

    /**
     * In this role the fields hold a version string, creative-type source, video-owner name,
     * WebView, content URL and impression-type source. The checks run in order: version,
     * impression owner, creative type, video events owner, SDK activation. A session is returned
     * only when all pass.
     */
    @Override
    public final Object createSession() {
        String context = (String) this.context;
        Verification adapter = (Verification) this.adPool;
        String creativeType = (String) this.cache;
        WebView sessionListener = (WebView) this.defaultAd;
        String context2 = (String) this.selectedAd;
        ImpressionData adapter2 = (ImpressionData) this.preferredAd;
        if (!TextUtils.isEmpty(context)) {
            Partner partner = new Partner("Google", context, false);
            Owner impressionOwner = OmidFactory.ownerFrom("javascript");
            CreativeType creativeType2 = OmidFactory.creativeTypeFrom(adapter.toString());
            Owner none;
            if (impressionOwner != (none = Owner.NONE)) {
                if (creativeType2 != null) {
                    Owner videoEventsOwner = OmidFactory.ownerFrom(creativeType);
                    // Video creatives need a known video-events owner; other creative types pass
                    // even when it is NONE.
                    if (creativeType2 != CreativeType.VIDEO || videoEventsOwner != none) {
                        ReportFileStore reportFileStore4 = new ReportFileStore(partner, sessionListener, context2, "", ContextType.HTML);
                        AdSessionContext reportFileStore = AdSessionContext.create(creativeType2, OmidFactory.impressionTypeFrom(adapter2.toString()), impressionOwner, videoEventsOwner, true);
                        // Creating the session requires the OM SDK to be activated beforehand;
                        // otherwise no session is made.
                        if (!OmidConfig.state.activated) {
                            Log2.illegalState("Method called before OM SDK activation");
                        }
                        else {
                            // Each session gets a fresh random UUID as its identifier.
                            AdSession session = new AdSession(reportFileStore, reportFileStore4, UUID.randomUUID().toString());
                            return new AdSessionWrapper(session, reportFileStore4);
                        }
                    }
                    else {
                        String s = String.valueOf(creativeType);
                        int i = AdapterLog.level;
                        AdapterLog.logError("Omid html session error; Video events owner unknown for video creative: ".concat(s));
                    }
                }
                else {
                    String s2 = String.valueOf(adapter);
                    int i2 = AdapterLog.level;
                    AdapterLog.logError("Omid html session error; Unable to parse creative type: ".concat(s2));
                }
            }
            else {
                int i3 = AdapterLog.level;
                AdapterLog.logError("Omid html session error; Unable to parse impression owner: javascript");
            }
        }
        else {
            Log2.illegalArgument("Version is null or empty");
        }
        return null;
    }

    /**
     * Records the response as selected, then either reuses a ready result or loads through the
     * loader held in context.
     */
    public final ListenableFuture resolveAdSession(AdRequest3 request, AdRequestParams adRequestParams) {
        AdResponse response = request.response;
        this.selectedAd = response;
        // With a result already present, its extension is linked to the response's extension when
        // there is one, and the result is returned as an already completed future.
        if (request.result != null) {
            if (response.getExtension() != null) {
                AdExtension extension = request.result.extension;
                ExtensionHolder extension2 = request.response.getExtension();
                extension.linked = (AdExtension) extension2;
            }
            return Futures.immediate(request.result);
        } else {
            // Copies the request metadata onto the response data before loading, so the loader
            // sees it; the processor is passed as null.
            response.getData().metadata = request.metadata;
            return ((AdLoader) this.context).load(adRequestParams, null, request.response);
        }
    }

    /**
     * Runs under this object's lock. It builds a response whose identifier comes from the ad id
     * string in defaultAd, then chooses one of two paths based on the ad's error policy.
     */
    @Override
    public final ListenableFuture loadAd(AdRequestParams params, AdProcessor2Impl processor) {
        synchronized (this) {
            AdBuilder builder = processor.newBuilder((AdKey) params.payload);
            AdIdentifier identifier = new AdIdentifier((String) this.defaultAd);
            // Both branches assign the same identifier, so builder.type does not change the
            // result.
            switch (builder.type) {
                case 0:
                    builder.identifier = identifier;
                    break;
                default:
                    builder.identifier = identifier;
                    break;
            }
            AdResponse response = (AdResponse) builder.build();
            response.getAd();
            response.getAd();
            ErrorPolicy adErrorOptions = response.getAd().policy;
            // When the policy holds neither value, the response is fetched from the repository and
            // AdLoadCallback continues on the background executor; selectedAd is not updated on
            // this path.
            if (adErrorOptions.primaryValue == null && adErrorOptions.secondaryValue == null) {
                Ad2 ad = response.getAd();
                ErrorPolicy options = ad.policy;
                String adName = ad.name;
                AdExtras extras = ad.extras;
                BackgroundExecutor executor = (BackgroundExecutor) this.preferredAd;
                AdCallback callback = new AdCallback(processor, params, options, adName, executor, extras, null);
                return Futures.transformAsync(FutureConverter.from(((Repository) this.adPool).fetch(response)), new AdLoadCallback(this, params, callback, processor, response, (byte) 1), executor);
            }
            // When the policy has a value, the response becomes the selected ad and is loaded
            // directly.
            this.selectedAd = response;
            return ((AdLoader) this.context).load(params, processor, response);
        }
    }
}
