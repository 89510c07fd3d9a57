/*
 * Wraps a child PlayableSource and publishes a MaskedTimeline in its place. This is a placeholder
 * until the child reports a real timeline, then the real timeline with the placeholder's window
 * and period UIDs mapped onto the real first window and period. A period requested before the
 * child's timeline arrives is kept as pendingPeriod and may get its child period when the first
 * non-empty timeline comes in. After that, createPeriod builds child periods at once.
 * mapChildPeriodId and createPeriod translate between MASKING_UID and the real period UID in
 * opposite directions.
 */
package unnamed;

import android.util.Pair;

public final class MaskingMediaSource extends BaseMediaSource {
    /**
     * True only when requested and the child allows lazy preparation. In that case prepareInternal
     * leaves the child unprepared, and the first createPeriod starts it.
     */
    public final boolean adsEnabled;
    public final WindowRecord window;
    public final PeriodRecord period;

    public MaskedTimeline maskedTimeline;
    /**
     * Set once a real timeline has been seen, either the child's initial timeline or its first
     * report. Later replacements then keep the current window and period UIDs.
     */
    public boolean hasTimeline;
    /**
     * True after the child has reported a timeline since the last prepare. releaseInternal clears
     * it but leaves hasTimeline set.
     */
    public boolean timelineSet;
    public boolean prepared;
    public MaskingPeriod pendingPeriod;

    public MaskingMediaSource(PlayableSource mediaSource, boolean adsEnabled) {
        super(mediaSource);
        this.adsEnabled = adsEnabled && mediaSource.allowsLazyPreparation();
        this.window = new WindowRecord();
        this.period = new PeriodRecord();
        Timeline timeline = mediaSource.getInitialTimeline();
        if (timeline != null) {
            // Null UIDs mean no substitution: mapChildPeriodId and createPeriod then pass period
            // UIDs through unchanged.
            this.maskedTimeline = new MaskedTimeline(timeline, null, null);
            this.hasTimeline = true;
        } else {
            MediaItemData mediaItem = mediaSource.getMediaItem();
            this.maskedTimeline =
                    new MaskedTimeline(
                            new PlaceholderTimeline(mediaItem),
                            WindowRecord.PLACEHOLDER_UID,
                            MaskedTimeline.MASKING_UID);
        }
    }

    @Override
    public final void prepareInternal() {
        if (!adsEnabled) {
            prepared = true;
            prepareChild();
        }
    }

    @Override
    public final void updateMediaItem(MediaItemData mediaItem) {
        // Keeps the current UIDs when a real timeline exists; otherwise a new placeholder for the
        // item replaces the old one. The child is updated in either case.
        if (hasTimeline) {
            MaskedTimeline maskedTimeline = this.maskedTimeline;
            MediaItemTimeline newTimeline = new MediaItemTimeline(this.maskedTimeline.timeline, mediaItem);
            this.maskedTimeline = new MaskedTimeline(newTimeline, maskedTimeline.windowUid, maskedTimeline.periodUid);
        } else {
            this.maskedTimeline =
                    new MaskedTimeline(
                            new PlaceholderTimeline(mediaItem),
                            WindowRecord.PLACEHOLDER_UID,
                            MaskedTimeline.MASKING_UID);
        }
        this.child.updateMediaItem(mediaItem);
    }

    @Override
    public final PeriodId mapChildPeriodId(PeriodId id) {
        Object adsId = id.periodUid;

        Object unmaskedAdsId = this.maskedTimeline.periodUid;

        Object object;

        // A child period id carrying the recorded real period UID is reported with MASKING_UID, so
        // callers that hold the masking id still match it.
        if (unmaskedAdsId != null && unmaskedAdsId.equals(adsId)) {
            object = MaskedTimeline.MASKING_UID;
        } else {
            object = adsId;
        }
        return id.withValue(object);
    }

    @Override
    public final void onChildTimelineChanged(Timeline timeline) {
        PeriodId mediaSourcePeriodId = null;

        // Later timelines only replace the content, keeping the UIDs. A pending period has its
        // position override re-clamped against the new durations, but its child period is not
        // created on this path.
        if (timelineSet) {
            MaskedTimeline maskedTimeline = this.maskedTimeline;
            this.maskedTimeline = new MaskedTimeline(
                    timeline,
                    maskedTimeline.windowUid,
                    maskedTimeline.periodUid
            );
            MaskingPeriod mPeriod = this.pendingPeriod;
            if (mPeriod != null) {
                seekPendingPeriod(mPeriod.preparePositionOverrideUs);
            }

        } else if (timeline.isEmpty()) {
            Object ph;
            if (hasTimeline) {
                MaskedTimeline maskedTimeline2 = this.maskedTimeline;
                ph = new MaskedTimeline(timeline, maskedTimeline2.windowUid, maskedTimeline2.periodUid);
            } else {
                ph = new MaskedTimeline(timeline, WindowRecord.PLACEHOLDER_UID, MaskedTimeline.MASKING_UID);
            }
            this.maskedTimeline = (MaskedTimeline) ph;

        } else {
            WindowRecord window = this.window;
            // For the first non-empty timeline, the start is window 0's default position in the
            // new timeline.
            timeline.getWindow(0, window);
            long windowLong = window.defaultPositionUs;
            Object windowId = window.uid;

            MaskingPeriod mPeriod = this.pendingPeriod;
            long windowMaskedTimeline;
            if (mPeriod != null) {
                long periodMaskedTimeline = mPeriod.preparePositionUs;
                Object pendingPeriod = mPeriod.id.periodUid;
                PeriodRecord period = this.period;
                this.maskedTimeline.getPeriodByUid(pendingPeriod, period);
                // The pending period's requested position, converted to window time by adding its
                // offset within the masked timeline.
                windowMaskedTimeline = period.positionInWindowUs + periodMaskedTimeline;
                this.maskedTimeline.getWindowAt(0, window, 0L);

                // A request equal to the masked window's default is treated as no explicit
                // position, so the new default wins. Example: with masked default 0 and offset 0,
                // preparePositionUs 0 keeps the new default, while 5000000 uses 5000000.
                windowLong = (windowMaskedTimeline == window.defaultPositionUs) ? windowLong : windowMaskedTimeline;
            }

            // Converts the chosen window position into the new timeline's period UID and a
            // position within that period.
            Pair indexFirst = timeline.getPeriodPosition(window, this.period, 0, windowLong);
            Object windowLongFirst = indexFirst.first;
            long windowLongSecond = (Long) indexFirst.second;

            MaskedTimeline maskedTimeline;

            // Without an earlier real timeline, the masking UIDs are now tied to the real window
            // UID and the period found above.
            if (this.hasTimeline) {
                MaskedTimeline whichTimeline = this.maskedTimeline;
                maskedTimeline = new MaskedTimeline(timeline, whichTimeline.windowUid, whichTimeline.periodUid);
            } else {
                maskedTimeline = new MaskedTimeline(timeline, windowId, windowLongFirst);
            }
            this.maskedTimeline = maskedTimeline;


            if (mPeriod != null) {

                // Only when the pending period's UID resolves in the new masked timeline is its
                // child period id built, with MASKING_UID swapped for the real UID.
                if (seekPendingPeriod(windowLongSecond)) {

                    PeriodId idMaskedTimeline = mPeriod.id;

                    Object idMaskedTimelinePeriodId = idMaskedTimeline.periodUid;
                    Object maskedTimelineId = this.maskedTimeline.periodUid;


                    Object unmaskedId;

                    unmaskedId = (maskedTimelineId != null && idMaskedTimelinePeriodId.equals(MaskedTimeline.MASKING_UID))
                            ? maskedTimelineId : idMaskedTimelinePeriodId;


                    mediaSourcePeriodId = idMaskedTimeline.withValue(unmaskedId);
                }
            }
        }

        // The flags are set and refreshTimeline is called before the pending child period is
        // created.
        this.hasTimeline = true;
        this.timelineSet = true;
        refreshTimeline(this.maskedTimeline);

        if (mediaSourcePeriodId != null) {
            MaskingPeriod pendingPeriod = this.pendingPeriod;
            pendingPeriod.getClass();
            pendingPeriod.createChildPeriod(mediaSourcePeriodId);
        }
    }

    @Override
    public final MaskingPeriod createPeriod(PeriodId whichPeriod, BufferAllocator bandwidthMeter, long startPositionUs) {
        MaskingPeriod mediaPeriod = new MaskingPeriod(whichPeriod, bandwidthMeter, startPositionUs);
        Assertions.checkState(mediaPeriod.source == null);
        mediaPeriod.source = this.child;

        if (timelineSet) {
            Object periodUid = whichPeriod.periodUid;
            Object unmaskedUid = this.maskedTimeline.periodUid != null && periodUid.equals(MaskedTimeline.MASKING_UID)
                    ? this.maskedTimeline.periodUid : periodUid;
            mediaPeriod.createChildPeriod(whichPeriod.withValue(unmaskedUid));
        } else {
            this.pendingPeriod = mediaPeriod;
            if (!prepared) {
                prepared = true;
                prepareChild();
            }
        }
        return mediaPeriod;
    }

    /**
     * Requires pendingPeriod to be set. Returns false when its UID is not in the masked timeline.
     * Otherwise it stores times as the override, clamped just below a known duration. Example:
     * duration 10000000 and times 12000000 give 9999999, and an unknown duration leaves times as
     * is.
     */
    public final boolean seekPendingPeriod(long times) {
        MaskingPeriod maskingPeriod = this.pendingPeriod;
        Object timesObject = maskingPeriod.id.periodUid;

        int maskedTimelineBaseIndexOfPeriod = this.maskedTimeline.indexOfPeriod(timesObject);
        if (maskedTimelineBaseIndexOfPeriod == -1) {
            return false;
        }

        this.maskedTimeline.getPeriod(maskedTimelineBaseIndexOfPeriod, this.period, false);

        long contentDurationUs = this.period.durationUs;

        // -9223372036854775807L marks an unknown duration.
        long duration = contentDurationUs != -9223372036854775807L && times >= contentDurationUs
                ? Math.max(0L, contentDurationUs - 1)
                : times;
        maskingPeriod.preparePositionOverrideUs = duration;
        return true;
    }

    @Override
    public final void releasePeriod(PeriodHandle mediaPeriod) {
        // The child period is released through the source stored on the period. Releasing the
        // pending period clears pendingPeriod.
        MaskingPeriod maskingPeriod = (MaskingPeriod) mediaPeriod;
        if (maskingPeriod.childPeriod != null) {
            PlayableSource source = maskingPeriod.source;
            source.getClass();
            source.releasePeriod(maskingPeriod.childPeriod);
        }
        if (mediaPeriod == this.pendingPeriod) {
            this.pendingPeriod = null;
        }
    }

    @Override
    public final void checkSourceError() {
    }

    @Override
    public final void releaseInternal() {
        // Clearing these makes the next prepare wait for a fresh child timeline, while hasTimeline
        // and the UIDs are kept.
        this.timelineSet = false;
        this.prepared = false;
        super.releaseInternal();
    }
}
