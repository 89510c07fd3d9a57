/*
 * Arms one scheduled timer that drives mediation. Each scheduleNext call cancels any pending task
 * and queues a MediationTimerTask, either after the model's rotation interval or after a fixed
 * timeout. The movieStarted flag starts false and decides which of the two is chosen.
 */
package unnamed;

import com.socdm.d.adgeneration.IADGLogger;
import com.socdm.d.adgeneration.mediation.MediationModel;

import jp.obnotia.sscore.timer.SSCoreScheduledTimer;

public final class MediationRotationTimer {
    public final TaggedHolder listener;
    public final IADGLogger logger;
    public final MediationModel model;
    public boolean movieStarted;
    public boolean paused;
    public final SSCoreScheduledTimer timer;

    public MediationRotationTimer(MediationModel mediationModel, TaggedHolder taggedHolder, IADGLogger iADGLogger) {
        this.paused = false;
        this.movieStarted = false;
        this.model = mediationModel;
        this.listener = taggedHolder;
        this.logger = iADGLogger;
        this.timer = new SSCoreScheduledTimer();
    }

    public final void scheduleNext() {
        this.timer.cancelIfScheduled();
        // A rotation interval of zero or less takes the timeout path with a fixed 10000 delay. So
        // does a movie mediation whose movie has not started.
        if (this.model.a.getRotationInMilliseconds() <= 0 || (this.model.a.isMediationMovie() && !this.movieStarted)) {
            this.logger.getLogger().debug("Set mediation timeout timer.");
            this.timer.cancelAndSchedule(10000, new MediationTimerTask(this, (byte) 1));
            return;
        }
        this.logger.getLogger().debug("Set mediation rotation timer.");
        this.timer.cancelAndSchedule(this.model.a.getRotationInMilliseconds(), new MediationTimerTask(this, (byte) 0));
    }
}
