/*
 * Translates ad lifecycle, click, video and settings callbacks into numeric event codes written to
 * a shared ClearcutEventLogger. Most callbacks call logger.log with a fixed code. The load,
 * load-failure and close callbacks first merge their AdLogData into the logger's builder under the
 * logger's own lock, then log. Clicks are split into a first click and repeat clicks by the
 * adClicked flag, and video events map event.type to a code.
 */
package unnamed;

public final class AdEventLogger implements AdRequestLogListener, AdImpressionListener, AdLoadListener, AdVideoListener, AdClickListener, AdSettingsListener {
  /**
   * Set by the first onAdClicked call and not reset anywhere in this class, so every later click
   * logs code 8 instead of 7.
   */
  public boolean adClicked = false;
  public final ClearcutEventLogger logger;

  public AdEventLogger(ClearcutEventLogger logger2, AdPreloadInfo preloadInfo) {
    this.logger = logger2;
    // Logs code 2 on every construction, plus 1101 only when preload info is supplied.
    logger2.log(2);
    if (preloadInfo != null) {
      logger2.log(1101);
    }
  }

  @Override
  public final void logRequest(AdRequestInfo adRequestInfoParcel) {
    LogModifier modifier = new LogModifier(adRequestInfoParcel, (byte) 13);
    logger.applyModifier(modifier);
  }

  @Override
  public final void onAdImpression() {
    logger.log(1109);
  }

  @Override
  public final void onAdFailed(AdErrorDetails errorDetails) {}

  @Override
  public final void onAdLoaded(AdLogData errorCode) {
    ClearcutEventLogger log = logger;
    // Locking the logger itself keeps the enabled check and the builder merge together. A
    // NullPointerException from merge is reported instead of thrown, and code 1103 is logged
    // either way.
    synchronized (log) {
      if (log.enabled) {
        try {
          log.builder.merge(errorCode);
        } catch (NullPointerException e) {
          AppRuntime.instance.errorReporter.report("AdMobClearcutLogger.modify", e);
        }
      }
    }
    logger.log(1103);
  }

  @Override
  public final void onAdFailedToLoad(AdLogData errorCode) {
    ClearcutEventLogger log = logger;
    synchronized (log) {
      if (log.enabled) {
        try {
          log.builder.merge(errorCode);
        } catch (NullPointerException e) {
          AppRuntime.instance.errorReporter.report("AdMobClearcutLogger.modify", e);
        }
      }
    }
    logger.log(1102);
  }

  @Override
  public final void onAdOpened() {
    logger.log(3);
  }

  @Override
  public final void onAdClosed(AdLogData errorCode) {
    ClearcutEventLogger log = logger;
    synchronized (log) {
      if (log.enabled) {
        try {
          log.builder.merge(errorCode);
        } catch (NullPointerException e) {
          AppRuntime.instance.errorReporter.report("AdMobClearcutLogger.modify", e);
        }
      }
    }
    logger.log(1104);
  }

  @Override
  public final synchronized void onAdClicked() {
    if (!adClicked) {
      logger.log(7);
      adClicked = true;
      return;
    }
    logger.log(8);
  }

  @Override
  public final void logMuteChange(boolean isMuted) {
    logger.log(isMuted ? 1105 : 1106);
  }

  @Override
  public final void onVideoEvent(VideoEvent event) {
    // Types 1 to 7 map to fixed codes; any other type, including 0 or a negative one, falls
    // through to code 4.
    switch (event.type) {
      case 1:
        logger.log(101);
        return;
      case 2:
        logger.log(102);
        return;
      case 3:
        logger.log(5);
        return;
      case 4:
        logger.log(103);
        return;
      case 5:
        logger.log(104);
        return;
      case 6:
        logger.log(105);
        return;
      case 7:
        logger.log(106);
        return;
      default:
        logger.log(4);
        return;
    }
  }

  @Override
  public final synchronized void onAdLeftApplication() {
    logger.log(6);
  }

  @Override
  public final void logVolumeChange(boolean isMuted) {
    logger.log(isMuted ? 1107 : 1108);
  }
}
