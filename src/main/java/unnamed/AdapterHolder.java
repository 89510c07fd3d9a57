/*
 * Multiplexes many unrelated callback and adapter roles onto one class. Each constructor fixes a
 * kind code and stores a matching delegate. Every interface method casts that delegate to the type
 * it expects, so a method may only be called on an instance built for that role. Byte-reading
 * methods work on a ByteBuffer, and latch callbacks count down a CountDownLatch. Node methods use
 * a depth-ordered set, while ad, video and deep-link callbacks forward to the adapter or
 * measurement objects held as the delegate.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.widget.EditText;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.vungle.ads.nativead.NativeVideoListener;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdapterHolder implements LoaderFactory, AssetOpener, Transformer, CompleteCallback, CanceledCallback, SuccessCallback, ImageHeaderReader, MediaViewListener, PAGRewardedAdInteractionListener, InstanceProvider, FailureCallback, Indexed, NativeVideoListener, EventForwarder, GroupItemFactory, AdFutureSource, DeepLinkCallback {
   public static volatile AdapterHolder instance;
   public static final SharedState SHARED_STATE = new SharedState();
   /**
    * Kind code chosen by the constructor; within this class only toString reads it.
    */
   public final byte kind;
   /**
    * Role-specific target whose runtime type depends on the constructor used; calling a method
    * meant for another kind fails with ClassCastException.
    */
   public Object delegate;

   /**
    * Kind 11 wraps a new GestureDetector for the given listener, with no Handler passed.
    */
   public AdapterHolder(Context context, GestureCallback listener) {
      super();
      this.kind = 11;
      this.delegate = new GestureDetector(context, listener, null);
   }

   /**
    * Kind 15 stores the UUID as the delegate.
    */
   public AdapterHolder(UUID uuid, int lookupId, byte[] key) {
      super();
      this.kind = 15;
      this.delegate = uuid;
   }

   /**
    * Prints one line to standard error: the event time with milliseconds and zone offset, then the
    * log site and the message. The nanosecond timestamp is divided by 1,000,000 to give the
    * milliseconds Date expects, e.g. 2,500,000,000 ns becomes 2,500 ms. When the event has no log
    * site, nothing is printed and an illegal-state error is reported instead.
    */
   public static void reportLoggingError(String message, LogEventData event) {
      StringBuilder builder = new StringBuilder();
      Date date = new Date(event.timestampNanos / 1000000L);
      builder.append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(date));
      builder.append(": logging error [");
      SourceLocation location = event.logSite;
      if (location != null) {
         LogFormatting.appendLocation(1, location, builder);
         StringBuilder line = builder.append("]: ").append(message);
         System.err.println(line);
         System.err.flush();
         return;
      }
      ErrorUtil.illegalState("cannot request log site information prior to postProcess()");
   }

   @Override
   public final String toString() {
      String text;
      // Only kind 8 has its own text form, taken from its node set; every other kind falls back to
      // the default Object form.
      switch (this.kind) {
         case 8:
            text = ((NodeDepthSet)this.delegate).toString();
            break;
         default:
            text = super.toString();
      }

      return text;
   }

   public AdapterHolder(EditText textView) {
      super();
      this.kind = 9;
      this.delegate = new EditTextHelper(textView, (byte)19);
   }

   @Override
   public final IndexedItem get(int index) {
      // Ignores the index and returns the delegate itself as the single item.
      return (IndexedItem)this.delegate;
   }

   /**
    * Kind 23 builds the list of per-source session states. The primary source comes first with
    * callback tag 0, then the secondary with tag 1, then one state with tag 2 for each distinct
    * non-null source named by the extras and entries. All states share the same session and config
    * key.
    */
   public AdapterHolder(StreamConfig config, SessionContext session, SessionMetadata metadata) {
      super();
      this.kind = 23;
      ArrayList list = (ArrayList)(this.delegate = new ArrayList());
      SessionState2 mutableReader = new SessionState2(session, config.primary.source, new MetadataCallback(metadata, (byte)0), config.key);
      list.add(mutableReader);
      mutableReader = new SessionState2(session, config.secondary.source, new MetadataCallback(metadata, (byte)1), config.key);
      list.add(mutableReader);
      HashSet set = new HashSet();
      HashSet extraIdentifiers = new HashSet();
      ArrayList extras = config.extras;
      // Extras may be null, but entries below are iterated without a check, so config.entries must
      // be non-null.
      if (extras != null) {
         for(Object element : extras) {
            SourceSpec reader = ((ExtraEntry)element).source;
            if (reader != null) {
               extraIdentifiers.add(reader);
            }
         }
      }

      ArrayList entries = config.entries;
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         SourceSpec identifier = ((EntryInfo)element).source;
         if (identifier != null) {
            extraIdentifiers.add(identifier);
         }
      }

      // The HashSet removes duplicates, so a source listed in both extras and entries gets one
      // state. The order of these states follows the set's iteration order, not the config order.
      set.addAll(extraIdentifiers);

      for(SourceSpec reader : (HashSet<SourceSpec>)set) {
         mutableReader = new SessionState2(session, reader, new MetadataCallback(metadata, (byte)2), config.key);
         list.add(mutableReader);
      }

   }

   @Override
   public final int readUInt16() throws DefaultImageHeaderParser$Reader$EndOfFileException {
      // Combines two unsigned bytes big-endian: bytes 0x12 then 0x34 give (0x12 << 8) | 0x34 =
      // 0x1234 = 4660. Either read may throw end-of-file, so a buffer with one byte left fails
      // after consuming that byte.
      int high = readUInt8() << 8;
      int low = readUInt8();
      return (high | low) & '\uffff';
   }

   /**
    * Latch callback for kind 6. The latch starts at 1, so the first of signal, onSuccess or
    * onFailure releases waiters, and later calls change nothing.
    */
   @Override
   public final void signal() {
      ((CountDownLatch)this.delegate).countDown();
   }

   /**
    * Stores a caller-supplied delegate under any kind code; the object must match the methods that
    * will be called for that kind.
    */
   public AdapterHolder(Object clientData, byte kind) {
      super();
      this.kind = kind;
      this.delegate = clientData;
   }

   /**
    * Builds the default delegate for a kind: 5 a completion source, 6 a one-count latch, 8 a
    * depth-ordered node set, 13 an access-ordered map, 18 none at all, and any other code a
    * copy-on-write list.
    */
   public AdapterHolder(byte kind) {
      super();
      this.kind = kind;
      switch (kind) {
         case 5:
            this.delegate = new CompletionSource((byte)1);
            break;
         case 6:
            this.delegate = new CountDownLatch(1);
            break;
         case 8:
            this.delegate = new NodeDepthSet(NodeOrdering.COMPARATOR);
            break;
         case 13:
            // Access order true makes iteration run from the least to the most recently accessed
            // entry.
            this.delegate = new LinkedHashMap<Object, Object>(0, 0.75F, true);
            break;
         case 18:
            // Returns before any assignment, leaving the delegate null.
            return;
         default:
            this.delegate = new CopyOnWriteArrayList();
      }

   }

   /**
    * Wraps each reference position in a GroupItem that shares this holder's selection parameters
    * and takes the option at the same index. The items are collected into a growable array
    * starting at capacity 4. options needs at least references.length entries, or the loop throws
    * ArrayIndexOutOfBoundsException.
    */
   @Override
   public final ItemCollection createItems(int page, ItemGroup references, int[] options) {
      ArrayItemList empty = ItemList.EMPTY;
      ArgChecks.checkNonNegative(4, "initialCapacity");
      Object[] items = new Object[4];
      int count = 0;

      for(int index = 0; index < references.length; ++index) {
         GroupItem item = new GroupItem(page, references, index, (SelectionParams)this.delegate, options[index]);
         int length = items.length;
         int newCount = count + 1;
         // Grows only when the next count exceeds the array; e.g. adding a fifth item to a
         // length-4 array asks for a larger capacity and copies the array.
         int capacity = CapacityUtil.expandedCapacity(length, newCount);
         if (capacity > length) {
            items = Arrays.copyOf(items, capacity);
         }

         items[count] = item;
         count = newCount;
      }

      // Only the first count slots hold items; later slots may be null.
      return ItemList.fromArray(count, items);
   }

   /**
    * Copies up to length bytes from the buffer's current position into the start of buffer.
    * Returns -1 when nothing is copied, which covers both an exhausted buffer and a requested
    * length of 0. For example, 10 requested with 4 remaining copies 4 and returns 4.
    */
   @Override
   public final int readBytes(int length, byte[] buffer) {
      ByteBuffer source = (ByteBuffer)this.delegate;
      int count = Math.min(length, source.remaining());
      if (count == 0) {
         count = -1;
      } else {
         source.get(buffer, 0, count);
      }

      return count;
   }

   @Override
   public final AssetFetcher openAsset(AssetManager manager, String assetName) {
      return new AssetFileFetcher(manager, assetName, (byte)1);
   }

   @Override
   public final Object get() {
      // Every call builds a new event database helper from the context in the delegate, using the
      // fixed database name and the default kind.
      Context context = (Context)((ContextHolder)this.delegate).value;
      byte mode = EventDatabaseHelper.DEFAULT_KIND;
      return new EventDatabaseHelper(context, "com.google.android.datatransport.events", mode);
   }

   /**
    * A null resource passes through as null; any other resource is wrapped as a drawable using the
    * delegate's Resources.
    */
   @Override
   public final ResourceHandle transform(ResourceHandle resource, TransformOptions options) {
      Resources resources = (Resources)this.delegate;
      Object result;
      if (resource == null) {
         result = null;
      } else {
         result = new DrawableResource(resources, resource);
      }

      return (ResourceHandle)result;
   }

   @Override
   public final AssetLoader createLoader(Repository repository) {
      // Passes this holder itself to the new loader, along with the AssetManager delegate.
      return new AssetPathLoader((AssetManager)this.delegate, this, (byte)0);
   }

   /**
    * Only attached nodes may enter the kind 8 ordered set; an unattached node is reported as an
    * illegal-state error before the set is touched.
    */
   public final void addNode(TreeNode node) {
      if (!node.isAttached()) {
         InternalErrors.throwIllegalState("DepthSortedSet.add called on an unattached node");
      }
      ((NodeDepthSet)this.delegate).add(node);
   }

   /**
    * Completes the task of the kind 5 completion source with a null result.
    */
   public final void resetCallback() {
      ((Task3)((CompletionSource)this.delegate).task).setResult(null);
   }

   /**
    * Scans rawStr from the parse position toward idxEnd and stops at the first character that
    * fails the check with argument 15; the first character must also pass the check with argument
    * 16. When nothing matched, returns null and leaves the position unchanged. Otherwise advances
    * the position past the match and returns the matched text.
    */
   public final String parseHexDigits(String rawStr, ParsePosition startPosition, int idxEnd) {
      int start = startPosition.getIndex();

      int end;
      for(end = start; end < idxEnd; ++end) {
         char current = rawStr.charAt(end);
         if (end == start && !GroupMerger.matches(current, 16) || !GroupMerger.matches(current, 15)) {
            break;
         }
      }

      String result;
      if (end == start) {
         result = null;
      } else {
         startPosition.setIndex(end);
         result = rawStr.substring(start, end);
      }

      return result;
   }

   @Override
   public final short readUInt8() throws DefaultImageHeaderParser$Reader$EndOfFileException {
      // Reads one byte as unsigned, e.g. byte -1 becomes 255, and throws end-of-file rather than
      // letting the buffer underflow.
      ByteBuffer source = (ByteBuffer)this.delegate;
      if (source.remaining() < 1) {
         throw new DefaultImageHeaderParser$Reader$EndOfFileException();
      } else {
         return (short)(source.get() & 255);
      }
   }

   /**
    * Same attachment rule as addNode; returns whether the set held the node.
    */
   public final boolean removeNode(TreeNode node) {
      if (!node.isAttached()) {
         InternalErrors.throwIllegalState("DepthSortedSet.remove called on an unattached node");
      }
      return ((NodeDepthSet)this.delegate).remove(node);
   }

   /**
    * Clears the media content on the view holder's delegate when one is set. A RemoteException is
    * logged and swallowed, so the caller never sees it.
    */
   public final void clearMediaContent() {
      MediaContentDelegate mediaDelegate = ((MediaViewHolder)this.delegate).delegate;
      if (mediaDelegate == null) {
      } else {
         try {
            // keeps the catch below valid where the call declares no RemoteException
            if (false) {
               throw (RemoteException)null;
            }
            mediaDelegate.setMediaContent(null);
         } catch (RemoteException e) {
            AdapterLog.error("Unable to call setMediaContent on delegate", e);
         }

      }
   }

   /**
    * Each rewarded-ad callback reads the adapter's callback at the time of the event and does
    * nothing when it is null, so events that arrive before a callback is set are dropped.
    */
   @Override
   public final void onAdClicked() {
      RewardedAdAdapter adapter = (RewardedAdAdapter)this.delegate;
      AdEventCallback callback = adapter.callback;
      if (callback != null) {
         callback.reportClick();
      }

   }

   @Override
   public final void onAdDismissed() {
      RewardedAdAdapter adapter = (RewardedAdAdapter)this.delegate;
      AdEventCallback callback = adapter.callback;
      if (callback != null) {
         callback.onAdClosed();
      }

   }

   @Override
   public final void onAdShowed() {
      RewardedAdAdapter adapter = (RewardedAdAdapter)this.delegate;
      AdEventCallback callback = adapter.callback;
      if (callback != null) {
         // The ad is reported as opened before the impression is reported.
         callback.onAdOpened();
         adapter.callback.reportImpression();
      }

   }

   /**
    * Maps a finished task onto the continuation. An error resumes it with a ResultFailure wrapping
    * the error, a successful task that was not canceled resumes it with the result, and a canceled
    * task cancels it with no cause. The task must be a Task3, since the canceled flag is read
    * through that cast.
    */
   @Override
   public final void onComplete(PendingTask task) {
      Exception error = task.getError();
      if (error == null) {
         if (!((Task3)task).canceled) {
            ((CancellableContinuation2)this.delegate).resumeWith(task.getResult());
         } else {
            ((CancellableContinuation2)this.delegate).cancel(null);
         }
      } else {
         ((CancellableContinuation2)this.delegate).resumeWith(new ResultFailure(error));
      }

   }

   @Override
   public final void onComplete(MediaView view) {
      // Video completion is forwarded only when the native ad mapper has a video callback.
      VideoEventCallback callback = ((NativeAdMapper)this.delegate).videoCallback;
      if (callback != null) {
         callback.onVideoComplete();
      }

   }

   /**
    * This and the other empty MediaView events are accepted and ignored.
    */
   @Override
   public final void onEnterFullscreen(MediaView view) {
   }

   @Override
   public final void onExitFullscreen(MediaView view) {
   }

   @Override
   public final void onFailure(Exception e) {
      ((CountDownLatch)this.delegate).countDown();
   }

   @Override
   public final void onFullscreenBackground(MediaView view) {
   }

   @Override
   public final void onFullscreenForeground(MediaView view) {
   }

   @Override
   public final void onPause(MediaView view) {
   }

   @Override
   public final void onPlay(MediaView view) {
   }

   @Override
   public final void onSuccess(Object result) {
      ((CountDownLatch)this.delegate).countDown();
   }

   /**
    * The reward is reported only if a callback is set, and the reward item itself is not passed
    * on.
    */
   @Override
   public final void onUserEarnedReward(PAGRewardItem item) {
      RewardedAdAdapter adapter = (RewardedAdAdapter)this.delegate;
      RewardedAdCallback callback = adapter.callback;
      if (callback != null) {
         callback.onRewarded();
      }

   }

   @Override
   public final void onUserEarnedRewardFail(int code, String message) {
      AdErrors.create(code, "Failed to reward user: " + message).toString();
   }

   /**
    * Video events go straight to the native ad's mediation callback, with no null check.
    */
   @Override
   public final void onVideoEnd() {
      ((VungleNativeAd)this.delegate).mediationCallback.onVideoComplete();
   }

   @Override
   public final void onVideoMute() {
      ((VungleNativeAd)this.delegate).mediationCallback.getClass();
   }

   @Override
   public final void onVideoPause() {
      ((VungleNativeAd)this.delegate).mediationCallback.onVideoPause();
   }

   @Override
   public final void onVideoPlay() {
      ((VungleNativeAd)this.delegate).mediationCallback.onVideoPlay();
   }

   @Override
   public final void onVideoUnmute() {
      ((VungleNativeAd)this.delegate).mediationCallback.getClass();
   }

   @Override
   public final void onVolumeChange(MediaView view, float volume) {
   }

   /**
    * Advances the position by at most the bytes remaining and returns the count actually skipped;
    * e.g. skipping 100 with 30 left moves 30 and returns 30.
    */
   @Override
   public final long skip(long amount) {
      ByteBuffer source = (ByteBuffer)this.delegate;
      int count = (int)Math.min((long)source.remaining(), amount);
      ((Buffer)source).position(source.position() + count);
      return (long)count;
   }

   @Override
   public final void forwardCallback(final CallbackEvent event) {
      ((CallbackTarget)this.delegate).forwardCallback(event);
   }

   /**
    * Runs over the kind 23 state list and re-arms finished states. For each state that has not
    * failed, whose source has type 1 and that is done, done is cleared. When that source's mode is
    * 2, the byte total is also reset to 0.
    */
   public final void resetPendingState() {
      ArrayList states = (ArrayList)(this.delegate);

      for(Object element : states) {
         SessionState2 state = (SessionState2)element;
         if (!state.failed) {
            SourceSpec reader = state.reader;
            if (reader.type == 1 && state.done) {
               if (reader.mode == 2) {
                  state.bytesTotal = 0L;
               }

               state.done = false;
            }
         }
      }

   }

   /**
    * A NullPointerException while building the banner request becomes a failed future instead of
    * propagating; other exceptions still propagate.
    */
   @Override
   public final FutureResult requestBanner() {
      BannerAdLoader loader = (BannerAdLoader)(this.delegate);

      try {
         return (FutureResult)loader.buildRequest(loader.adConfig, null, AdFormatType.BANNER.name(), null, null, new Bundle()).loadTask.asFuture();
      } catch (NullPointerException e) {
         return FutureUtils.failed(e);
      }
   }

   @Override
   public final void onDeferredDeepLinkResponse(final int n, final IOException ex, final byte[] array) {
      final DeepLinkRequest request = (DeepLinkRequest)(this.delegate);
      // Only status 200, 204 or 304 with no exception is processed; any other outcome logs a
      // warning with the status and the exception.
      if (n == 200 || n == 204 || n == 304) {
         if (ex == null) {
            final MeasurementApp measurementApp = (MeasurementApp)request.app;
            final MeasurementPrefs prefs = measurementApp.prefs;
            final MeasurementConfig config = measurementApp.config;
            final MeasurementLogger logger = measurementApp.logger;
            final MeasurementUtils utils = measurementApp.utils;
            MeasurementApp.checkComponent(prefs);
            // The fetched flag is set before the body is inspected, so empty, unparsable or
            // invalid responses still count as fetched.
            prefs.deepLinkFetched.set(true);
            if (array == null || array.length == 0) {
               MeasurementApp.checkLogger(logger);
               logger.verbose.log("Deferred Deep Link response empty.");
            } else {
               // Decodes the body with the platform default charset.
               final String s = new String(array);
               try {
                  final JSONObject jsonObject = new JSONObject(s);
                  // A missing deeplink key reads as an empty string and is only logged.
                  final String optString = jsonObject.optString("deeplink", "");
                  if (TextUtils.isEmpty((CharSequence)optString)) {
                     MeasurementApp.checkLogger(logger);
                     logger.verbose.log("Deferred Deep Link is empty.");
                  }
                  else {
                     final String optString2 = jsonObject.optString("gclid", "");
                     final String optString3 = jsonObject.optString("gbraid", "");
                     final String optString4 = jsonObject.optString("gad_source", "");
                     // A missing timestamp defaults to 0.0, and that value is what recordDeepLink
                     // then receives.
                     final double optDouble = jsonObject.optDouble("timestamp", 0.0);
                     final Bundle bundle = new Bundle();
                     MeasurementApp.checkComponent(utils);
                     // For a valid link, logs a _cmp event and then records the link and returns.
                     // The event carries gclid (possibly empty), gbraid and gad_source only when
                     // they are non-empty, and the _cis marker.
                     if (utils.isValidDeepLink(optString)) {
                        if (!TextUtils.isEmpty((CharSequence)optString3)) {
                           bundle.putString("gbraid", optString3);
                        }
                        if (!TextUtils.isEmpty((CharSequence)optString4)) {
                           bundle.putString("gad_source", optString4);
                        }
                        bundle.putString("gclid", optString2);
                        bundle.putString("_cis", "ddp");
                        FeatureFlags.ensureLoaded();
                        // Campaign parameters from the link URI are merged only when the flag is
                        // enabled and the app identifier is supported.
                        if (config.isEnabled(null, MeasurementFlags.DEFERRED_DEEP_LINK) && MeasurementUtils.isSupported(measurementApp.getAppMetadata().getIdentifier())) {
                           utils.addCampaignParams(bundle, Uri.parse(optString), true);
                        }
                        final EventLogger eventLogger = measurementApp.eventLogger;
                        MeasurementApp.checkEventLogger(eventLogger);
                        eventLogger.logEvent("auto", bundle, "_cmp");
                        utils.recordDeepLink(optString, optDouble);
                        return;
                    }
                     // For an invalid link, a warning is logged. A _cmp event is still sent when
                     // the same flag conditions hold, built from campaign parameters with the last
                     // argument false and without gclid, gbraid or gad_source.
                     MeasurementApp.checkLogger(logger);
                     logger.warning.logTriple("Deferred Deep Link validation failed. gclid, gbraid, deep link", optString2, optString3, optString);
                     FeatureFlags.ensureLoaded();
                     if (config.isEnabled(null, MeasurementFlags.DEFERRED_DEEP_LINK) && MeasurementUtils.isSupported(((MeasurementApp)measurementApp).getAppMetadata().getIdentifier())) {
                        utils.addCampaignParams(bundle, Uri.parse(optString), false);
                        bundle.putString("_cis", "ddp");
                        final EventLogger campaignLogger = measurementApp.eventLogger;
                        MeasurementApp.checkEventLogger((EventLogger)campaignLogger);
                        campaignLogger.logEvent("auto", bundle, "_cmp");
                     }
                  }
               }
               catch (final JSONException ex2) {
                  // Parse errors are logged and not rethrown.
                  final MeasurementLogger parseLogger = ((MeasurementApp)request.app).logger;
                  MeasurementApp.checkLogger(parseLogger);
                  parseLogger.error.logValue(ex2, "Failed to parse the Deferred Deep Link response. exception");
               }
           }
        } else {
            final MeasurementLogger failureLogger = ((MeasurementApp)request.app).logger;
            MeasurementApp.checkLogger(failureLogger);
            failureLogger.warning.logPair("Network Request for Deferred Deep Link failed. response, exception", n, ex);
        }
    } else {
            final MeasurementLogger statusLogger = ((MeasurementApp)request.app).logger;
            MeasurementApp.checkLogger(statusLogger);
            statusLogger.warning.logPair("Network Request for Deferred Deep Link failed. response, exception", n, ex);
        }
    }

   /**
    * Kind 7 reads straight from the caller's buffer, so reads advance that buffer's position, and
    * setting big-endian changes that same buffer's byte order.
    */
   public AdapterHolder(ByteBuffer buffer) {
      super();
      this.kind = 7;
      this.delegate = buffer;
      buffer.order(ByteOrder.BIG_ENDIAN);
   }
}
