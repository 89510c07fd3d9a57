/*
 * Video ad view whose constructor builds a texture surface, a hidden image overlay, a hidden
 * dimmed loading overlay with a spinning icon and, when the ad has a VAST asset, an extra asset
 * view, and posts each of these to the main thread. It then picks a remote or cached video source,
 * wraps the TexturePlayer in a VariantHolder, and optionally adds top and bottom labels. Every
 * playback command is posted to the handler in the holder's secondary slot. updateProgress drives
 * tracking events and progress state from the player position, while state and isSuspended decide
 * which commands are posted.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vallaza.ARYamaNaviU.R;

import java.io.File;
import java.util.ArrayList;

public final class VideoPlayerView extends PlayerViewBase {
   /**
    * Holds the player. Commands are posted to its secondary slot as a Handler, and position is
    * read from its primary slot.
    */
   public final VariantHolder eventDispatcher;
   /**
    * Playback state code: it starts at 2, isCompleted reports 5, and updateProgress acts on 3 and
    * 4.
    */
   public byte state;
   public final Object lock;
   public boolean isActive;
   /**
    * Flipped by toggleSuspended under lock. While it is true, updateProgress handles the view as
    * if the viewability condition were not met.
    */
   public boolean isSuspended;
   public LabelTextView topLabel;
   public LabelTextView bottomLabel;

   public VideoPlayerView(Context context, NativeAdResponse response, PlayerModel model, PlayerListener videoEventListener) {
      super(context, response, model, videoEventListener);
      this.lock = new Object();
      this.isActive = true;
      this.isSuspended = false;
      PlayerSession session = this.session;
      AssetStore videoStore = response.assetStore;
      AdContent adResponse = response.ad;
      AdAsset videoAsset = adResponse.videoAsset;
      VideoCacheEntry videoUrl = (VideoCacheEntry)videoStore.assets.get(videoAsset);
      TextureView videoView = new TextureView(context);
      TypedHolder2 videoFactory = response.viewFactory;
      AdAsset vastAsset = adResponse.vastAsset;
      ReportFileStore adLayout = new ReportFileStore();
      adLayout.languageTag = this;
      adLayout.baseDir = session;
      adLayout.sessionsDir = videoView;
      adLayout.nativeReportsDir = videoEventListener;
      Handler mainHandler = new Handler(Looper.getMainLooper());
      adLayout.openSessionsDir = mainHandler;
      ImageView videoOverlay = new ImageView(context);
      adLayout.priorityReportsDir = videoOverlay;
      // Both overlays start hidden with GONE.
      adLayout.priorityReportsDir.setVisibility(8);
      LoadingOverlay errorOverlay = new LoadingOverlay(context);
      // Opaque black at 0.3 alpha dims the video behind the spinner.
      errorOverlay.setBackgroundColor(-16777216);
      errorOverlay.setAlpha(0.3F);
      ImageView pcOverlay = new ImageView(context);
      Bitmap loadingIconBitmap;
      // The spinner bitmap is decoded once and shared by all overlays.
      synchronized(LoadingOverlay.iconLock) {
         loadingIconBitmap = LoadingOverlay.cachedIcon;
         if (loadingIconBitmap == null) {
            loadingIconBitmap = LoadingOverlay.cachedIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.com_five_corp_loading_icon);
         }
      }

      pcOverlay.setImageBitmap(loadingIconBitmap);
      ObjectAnimator rotationAnimation = ObjectAnimator.ofFloat(pcOverlay, View.ROTATION, 0.0F, 360.0F);
      // -1 repeats the animation forever; with linear timing and 2000 ms per turn, the spinner
      // rotates at a steady 180 degrees per second.
      rotationAnimation.setRepeatCount(-1);
      rotationAnimation.setInterpolator(new LinearInterpolator());
      rotationAnimation.setDuration(2000L);
      rotationAnimation.start();
      // The 105 by 105 pixel spinner is centred in the overlay by gravity 17.
      errorOverlay.addView(pcOverlay, new FrameLayout.LayoutParams(105, 105, 17));
      adLayout.reportsDir = errorOverlay;
      adLayout.reportsDir.setVisibility(8);
      // The VAST asset view is posted before the others, so the main looper handles it first and
      // the loading overlay last.
      if (vastAsset != null) {
         AssetView videoPlayerFactory = videoFactory.createLoader(context, vastAsset);
         mainHandler.post(new PostedResult(adLayout, videoPlayerFactory, (byte) 27, false));
      }

      mainHandler.post(new PostedResult(adLayout, videoView, (byte) 27, false));
      mainHandler.post(new PostedResult(adLayout, videoOverlay, (byte) 27, false));
      mainHandler.post(new PostedResult(adLayout, errorOverlay, (byte) 27, false));
      // Ordinal 1 plays from the asset URL, and ordinal 2 plays the cached file found by joining
      // the cache directory and the stored file name. Any other ordinal fails.
      int sourceOrdinal = response.sourceType.ordinal();
      TexturePlayer videoProcessor;
      switch(sourceOrdinal) {
         case 1:
            Object bitmapCache1 = VariantHolder.sharedService;
            VideoSource remoteSource = VideoSource.fromPath(videoAsset.url);
            PlaybackConfig remoteConfig = adResponse.playbackConfig;
            videoProcessor = new TexturePlayer(context, videoView, adLayout, remoteSource, remoteConfig);
            break;
         case 2:
            Object bitmapCache2 = VariantHolder.sharedService;
            TypedHolder2 textureConfig = videoUrl.cacheLocation;
            CacheDirectory cacheDirectory = (CacheDirectory)textureConfig.first;
            String cacheFileName = (String)textureConfig.second;
            File cacheRoot = (File)cacheDirectory.dir;
            VideoSource cachedSource = VideoSource.fromPath(new File(cacheRoot, cacheFileName).getAbsolutePath());
            PlaybackConfig cachedConfig = adResponse.playbackConfig;
            videoProcessor = new TexturePlayer(context, videoView, adLayout, cachedSource, cachedConfig);
            break;
         default:
            AssertionUtil.fail("Unreachable only for compiler.");
            throw null;
      }

      this.eventDispatcher = new VariantHolder(videoProcessor, this);
      // Initial state 2 is one of the two states that resetPlayback leaves alone.
      this.state = 2;
      LabelSpec spec = adResponse.labelSpec;
      // Labels are built only for label mode 2; otherwise both stay null and updateProgress skips
      // them.
      if (spec != null && spec.mode == 2) {
         Context labelContext = this.getContext();
         this.topLabel = new LabelTextView(labelContext);
         // Full width and wrapped height, with black text centred and the label pinned to the top;
         // the second label repeats this at the bottom.
         FrameLayout.LayoutParams topLabelLayoutParams = new FrameLayout.LayoutParams(-1, -2);
         topLabelLayoutParams.gravity = Gravity.TOP;
         this.topLabel.setLayoutParams(topLabelLayoutParams);
         this.topLabel.setGravity(17);
         this.topLabel.setTextColor(-16777216);
         ViewStyler.apply(this.topLabel);
         this.addView(this.topLabel);
         Context labelContext2 = this.getContext();
         this.bottomLabel = new LabelTextView(labelContext2);
         FrameLayout.LayoutParams bottomLabelLayoutParams = new FrameLayout.LayoutParams(-1, -2);
         bottomLabelLayoutParams.gravity = Gravity.BOTTOM;
         this.bottomLabel.setLayoutParams(bottomLabelLayoutParams);
         this.bottomLabel.setGravity(17);
         this.bottomLabel.setTextColor(-16777216);
         ViewStyler.apply(this.bottomLabel);
         this.addView(this.bottomLabel);
      }

   }

   @Override
   public final void updateProgress(PlaybackContext videoProgress) {
      // True when the playback context fails the ad's viewability condition or when the view is
      // suspended.
      boolean isConditionMet = !videoProgress.matches(this.response.ad.viewabilityCondition) || this.isSuspended;
      byte state = this.state;
      VariantHolder videoHandler = this.eventDispatcher;
      if (isConditionMet) {
         // Command 4 is posted only from state 3 while the condition holds, and command 1 only
         // from state 4 while it does not.
         if (state == 3) {
            ((Handler)videoHandler.secondary).post(new PlayerCommand(videoHandler, (byte) 4));
         }
      } else if (state == 4) {
         ((Handler)videoHandler.secondary).post(new PlayerCommand(videoHandler, (byte) 1));
      }

      PlayerModel viewModel;
      long milliseconds;
      // Re-reads the field rather than the local copy. Trackers and progress advance only in state
      // 3.
      if (this.state == 3) {
         int currentPositionMs = this.getCurrentPositionMs();
         viewModel = this.model;
         AdapterHolder videoEventProcessors = viewModel.progressTrackers;
         milliseconds = currentPositionMs;
         ArrayList adapterHolders = (ArrayList)videoEventProcessors.delegate;
         int trackerCount = adapterHolders.size();

         // Each tracking event fires once, either at an absolute position or after enough continuous playback.
         for(int index = 0; index < trackerCount; ++index) {
            Object eventProcessorObj = adapterHolders.get(index);
            SessionState2 eventProcessor = (SessionState2)eventProcessorObj;
            boolean processed = eventProcessor.failed;
            TrackerListener listener = eventProcessor.writer;
            // failed marks an event that has already fired, so each event fires at most once.
            if (!processed) {
               TrackingEvent event = eventProcessor.reader;
               int eventType = event.kind;
               long threshold = event.thresholdMs;
               // Only kind 1 events are handled. Mode 3 compares the absolute position with the
               // threshold.
               if (eventType == 1) {
                  if (event.mode == 3) {
                     if (milliseconds >= threshold) {
                        eventProcessor.failed = true;
                        listener.onReached(milliseconds, event);
                     }
                  } else {
                     // Other modes accumulate playback time: forward movement since the last
                     // sample is added, while the first sample or a backward jump adds nothing.
                     // With threshold 2000 and samples 0, 1000 and 2500, the total goes 0, 1000,
                     // 2500 and fires at 2500. A jump back from 1000 to 500 adds nothing, and 500
                     // becomes the new base.
                     if (eventProcessor.done) {
                        long previousTime = eventProcessor.bytesRead;
                        if (milliseconds >= previousTime) {
                           eventProcessor.bytesTotal += milliseconds - previousTime;
                        } else {
                           eventProcessor.done = true;
                        }
                     } else {
                        eventProcessor.done = true;
                     }

                     long progress = eventProcessor.bytesTotal;
                     if (progress >= threshold) {
                        eventProcessor.failed = true;
                        listener.onReached(progress, event);
                     }

                     // Stored on every sample, so the next delta is measured from this position.
                     eventProcessor.bytesRead = milliseconds;
                  }
               }
            }
         }

         EventBundle progressBundle = viewModel.progressState;
         ProgressState lastProgress = (ProgressState)progressBundle.current;
         int duration = lastProgress.durationMs;
         // Only the position changes; phase, duration and the other fields carry over from the
         // previous state.
         ProgressState progressEvent = ProgressState.create(lastProgress.phase, currentPositionMs, duration, lastProgress.detail, lastProgress.extra);
         progressBundle.update(progressEvent);
      }

      // Both labels get the same text on every call, whatever the state.
      if (this.topLabel != null) {
         this.topLabel.setText(videoProgress.labelText());
      }

      if (this.bottomLabel != null) {
         this.bottomLabel.setText(videoProgress.labelText());
      }

   }

   @Override
   public final void setPlaybackActive(final boolean active) {
      // Posts only when the value changes, so repeated calls with the same value do nothing.
      if (this.isActive != active) {
         this.isActive = active;
         final VariantHolder videoHandler = this.eventDispatcher;
         ((Handler)videoHandler.secondary).post(new ToggleCommand(videoHandler, active, (byte) 2));
      }
   }

   @Override
   public final boolean isCompleted() {
      return this.state == 5;
   }

   @Override
   public final void pausePlayback() {
      VariantHolder videoHandler = this.eventDispatcher;
      ((Handler)videoHandler.secondary).post(new PlayerCommand(videoHandler, (byte) 3));
   }

   @Override
   public final void startPlayback() {
      VariantHolder videoHandler = this.eventDispatcher;
      ((Handler)videoHandler.secondary).post(new PlayerCommand(videoHandler, (byte) 0));
   }

   @Override
   public final void resetPlayback() {
      byte state = this.state;
      // States 1 and 2 are left unchanged. Any other state returns to 2, clears suspension and
      // posts command 2.
      if (state != 1 && state != 2) {
         this.state = 2;
         this.isSuspended = false;
         VariantHolder videoHandler = this.eventDispatcher;
         ((Handler)videoHandler.secondary).post(new PlayerCommand(videoHandler, (byte) 2));
      }
   }

   @Override
   public final void toggleSuspended() {
      Object lock = this.lock;
      synchronized(lock) {
         this.isSuspended = !this.isSuspended;
      }
   }

   @Override
   public int getCurrentPositionMs() {
      // Read on the calling thread from the holder's primary slot.
      PositionSource positionSource = (PositionSource)this.eventDispatcher.primary;
      return positionSource.currentPositionMs();
   }
}
