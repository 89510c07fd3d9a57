/*
 * Relays load events reported for one child of a CompositeSource to the composite's own listeners.
 * Each handler first calls updateMediaPeriodId, which maps the child's period id through the
 * parent and rebuilds the cached dispatchers when the mapped id changed. Only then does the
 * handler read primaryEvents, pass the event's start and end times to the parent and dispatch a
 * task on the primary dispatcher. Events whose period id cannot be mapped are dropped.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

public final class MediaSourceEventForwarder implements SourceEventListener, DrmEventListener {
   public final Integer windowIndex;
   /**
    * Bound to the parent's listeners and the last mapped period id; it is replaced, never mutated,
    * when that id changes.
    */
   public EventDispatcher primaryEvents;
   /**
    * Same as primaryEvents, but built from the parent's DRM dispatcher.
    */
   public EventDispatcher secondaryEvents;
   public final CompositeSource parent;

   public MediaSourceEventForwarder(CompositeSource mediaSource, Integer integer) {
      this.parent = mediaSource;
      EventDispatcher sourceDispatcher = mediaSource.eventDispatcher;
      // Both dispatchers start with a null period id, so the first event with a non-null mapped id
      // causes a rebuild.
      this.primaryEvents = new EventDispatcher(sourceDispatcher.listeners, (PeriodId)null);
      sourceDispatcher = mediaSource.drmEventDispatcher;
      this.secondaryEvents = new EventDispatcher(sourceDispatcher.listeners, (PeriodId)null);
      this.windowIndex = integer;
   }

   @Override
   public final void onLoadError(int dataSpec, PeriodId mediaPeriodId, LoadInfo event, Listener2 wasCanceled, IOException bytesLoaded, boolean objects) {
      if (this.updateMediaPeriodId(mediaPeriodId)) {
         // Read only after updateMediaPeriodId, because that call may have just replaced the
         // dispatcher.
         EventDispatcher eventDispatcher = this.primaryEvents;
         this.updateWindowTimes(wasCanceled, mediaPeriodId);
         eventDispatcher.dispatch(new LoadErrorTask(eventDispatcher, event, wasCanceled, bytesLoaded, objects));
      }

   }

   // Maps the child period id and refreshes both dispatchers when it changed; false drops the event.
   public final boolean updateMediaPeriodId(PeriodId mediaPeriodId) {
      Integer windowIndex = this.windowIndex;
      CompositeSource mediaSource = this.parent;
      PeriodId newMediaPeriodId = null;
      // A null id stays null and still counts as success, so window-level events pass through
      // unmapped.
      if (mediaPeriodId != null) {
         newMediaPeriodId = mediaSource.mapPeriodId(windowIndex, mediaPeriodId);
         if (newMediaPeriodId == null) {
            return false;
         }
      }

      mediaSource.mapWindowIndex(windowIndex);
      // Objects.equals treats two nulls as equal, so repeated window-level events reuse the
      // existing dispatcher.
      if (!Objects.equals(this.primaryEvents.mediaPeriodId, newMediaPeriodId)) {
         EventDispatcher eventDispatcher = mediaSource.eventDispatcher;
         this.primaryEvents = new EventDispatcher(eventDispatcher.listeners, newMediaPeriodId);
      }

      if (!Objects.equals(this.secondaryEvents.mediaPeriodId, newMediaPeriodId)) {
         EventDispatcher eventDispatcher = mediaSource.drmEventDispatcher;
         this.secondaryEvents = new EventDispatcher(eventDispatcher.listeners, newMediaPeriodId);
      }

      return true;
   }

   public final void updateWindowTimes(Listener2 dataSpec, PeriodId mediaPeriodId) {
      // Both the start time and the end time of the load data go through the parent's time mapping
      // for this window.
      long presentationTimeUs = dataSpec.startTimeMs;
      CompositeSource mediaSource = this.parent;
      Integer windowIndex = this.windowIndex;
      mediaSource.mapMediaTime(windowIndex, presentationTimeUs);
      mediaSource.mapMediaTime(windowIndex, dataSpec.endTimeMs);
   }

   @Override
   public final void onDownstreamFormatChanged(int windowIndex, PeriodId event, LoadInfo loadEventInfo, Listener2 mediaLoadData, int extras) {
      // Follows the same map, refresh and dispatch order as onLoadError, but wraps the format
      // change in a LoadEventTask.
      if (this.updateMediaPeriodId(event)) {
         EventDispatcher eventDispatcher = this.primaryEvents;
         this.updateWindowTimes(mediaLoadData, event);
         eventDispatcher.dispatch(new LoadEventTask(eventDispatcher, loadEventInfo, mediaLoadData, extras));
      }

   }

   @Override
   public final void onUpstreamDiscarded(int windowIndex, PeriodId mediaPeriodId, Listener2 event) {
      if (this.updateMediaPeriodId(mediaPeriodId)) {
         EventDispatcher eventDispatcher = this.primaryEvents;
         this.updateWindowTimes(event, mediaPeriodId);
         eventDispatcher.dispatch(new AdRequestParams(eventDispatcher, event, (byte) 23, false));
      }

   }

   @Override
   public final void onLoadCompleted(int adEvents, PeriodId vastAdsRequest, LoadInfo mediaPeriodId, Listener2 event) {
      if (this.updateMediaPeriodId(vastAdsRequest)) {
         EventDispatcher eventDispatcher = this.primaryEvents;
         this.updateWindowTimes(event, vastAdsRequest);
         eventDispatcher.dispatch(new Repository(eventDispatcher, mediaPeriodId, event, (byte) 29));
      }

   }

   @Override
   public final void onLoadCanceled(int adEvents, PeriodId adPlaybackState, LoadInfo periodId, Listener2 event) {
      if (this.updateMediaPeriodId(adPlaybackState)) {
         EventDispatcher eventDispatcher = this.primaryEvents;
         this.updateWindowTimes(event, adPlaybackState);
         eventDispatcher.dispatch(new AdMetadata(eventDispatcher, periodId, event, (byte) 29));
      }

   }
}
