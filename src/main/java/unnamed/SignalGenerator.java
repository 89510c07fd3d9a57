/*
 * Produces ad signals from a SignalSession that initSession installs. Touch recording, byte
 * encoding and the session-id getter all read that session under one lock, and until it exists
 * they do nothing or return an empty string. The three async getters only submit tasks to the
 * injected executor. fillSignals gathers values from futures held in a map and waits at most a
 * configured timeout for each. getSignalFuture builds the signal pipeline either from a default
 * task or from the loader with two recovery steps.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.ads.zzavj;
import com.google.android.gms.internal.ads.zzavn;
import com.google.android.gms.internal.ads.zzgmg;

import java.util.HashMap;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class SignalGenerator implements SignalSource {
   public final Scheduler signalConfig;
   public final SignalBridge bridge;
   public final SignalLoader signalsConfig;
   public final String appId;
   public final long infoTimeout;
   public final boolean flag;
   public final boolean enabledFlag;
   public final SignalMonitor monitor;
   public final DefaultScheduleImpl logger;
   public final long signalTimeout;
   public final ExecutorService executor;
   /**
    * Guards every read and write of signalHolder.
    */
   public final Object lock = new Object();
   /**
    * Null until initSession succeeds; each later call replaces it as a whole.
    */
   public SignalSession signalHolder;

   public SignalGenerator(Scheduler signalConfig, SignalBridge bridge, SignalLoader signalsConfig, SignalMonitor monitor, DefaultScheduleImpl logger, SignalSettings settings, ExecutorService executor) {
      this.signalConfig = signalConfig;
      this.bridge = bridge;
      this.signalsConfig = signalsConfig;
      this.executor = executor;
      this.monitor = monitor;
      this.logger = logger;
      this.appId = settings.getAppId();
      this.infoTimeout = settings.getInfoTimeoutMs();
      this.signalTimeout = settings.getSignalTimeoutMs();
      this.enabledFlag = settings.isEnabled();
      // Every setting is read once here, so later calls to the SignalSettings getters have no
      // effect on this instance.
      this.flag = settings.isFlagSet();
   }

   @Override
   public final AsyncResult getSignalAsync(Context context) {
      return AsyncOps.submit(new ContextTask(this, context, (byte) 16), this.executor);
   }

   @Override
   public final AsyncResult getSignalWithActivity(Context context, View attributeView, Activity activity) {
      return AsyncOps.submit(new ViewSignalTask(this, context, attributeView, activity, (byte) 5), this.executor);
   }

   @Override
   public final AsyncResult getSignalWithView(Context context, View attributeView, String clickView) {
      return AsyncOps.submit(new ViewSignalTask(this, context, clickView, attributeView, (byte) 6), this.executor);
   }

   @Override
   public final void recordTouch(MotionEvent clickView) {
      try {
         Object touchLock = this.lock;
         synchronized(touchLock) {
            // Without a session the touch is only logged and dropped. Program failures are logged
            // rather than thrown to the caller.
            if (this.signalHolder != null) {
               HashMap clickViews = new HashMap<>();
               clickViews.put("", clickView);
               ((SignalProgram)this.signalHolder.program).execute(this.signalHolder.touchEntry, Optional.of(clickViews));
            } else {
               this.logger.recordEvent(20105);
            }
         }
      } catch (zzavn ex) {
         this.logger.recordError(20104, ex);
      } catch (zzavj ex) {
         this.logger.recordError(20104, ex);
      }
   }

   public final void fillSignals(HashMap spec) {
      spec.put("", this.appId);
      ListenableFuture bidResponseFuture = (ListenableFuture)spec.get("");
      ListenableFuture mannualUserIdFuture = (ListenableFuture)spec.get("");
      String bidResponse = "";
      byte[] signalData = null;
      // These defaults survive any failure: an empty string, no payload and -1 for the timestamp.
      long automaticUserId = -1L;
      TimingSpan bidResponseSpan;
      if (bidResponseFuture != null) {
         bidResponseSpan = this.logger.startSpan(20107);

         try {
            bidResponseSpan.start();
            // Blocks for at most signalTimeout milliseconds. A timeout is recorded on the span and
            // leaves the defaults in place.
            SignalResponse signalResponse = (SignalResponse)bidResponseFuture.get(this.signalTimeout, TimeUnit.MILLISECONDS);
            if (signalResponse != null) {
               signalData = signalResponse.payload().toByteArray();
               // A token of one character or fewer is ignored, so it never replaces the empty
               // default.
               if (signalResponse.token().length() > 1) {
                  bidResponse = signalResponse.token();
               }

               if (signalResponse.hasTimestamp()) {
                  automaticUserId = signalResponse.timestamp();
               }
            }
         } catch (InterruptedException | ClassCastException | TimeoutException ex) {
            bidResponseSpan.fail(ex);
         } catch (ExecutionException ex) {
            // Records the task's own failure rather than the wrapper whenever a cause exists.
            Throwable cause = ex.getCause();
            bidResponseSpan.fail(cause != null ? cause : ex);
         } finally {
            bidResponseSpan.end();
         }
      }

      // Falls back to the secondary value only when no usable primary value was produced.
      if (bidResponse.equals("") && mannualUserIdFuture != null) {
         bidResponseSpan = this.logger.startSpan(20108);

         try {
            bidResponseSpan.start();
            // Waits at most infoTimeout milliseconds, a budget separate from the first wait.
            String manualUserId = (String)mannualUserIdFuture.get(this.infoTimeout, TimeUnit.MILLISECONDS);
            // Only a non-empty string is accepted; null or empty keeps the current empty value.
            if (true != TextChecks.isNullOrEmpty(manualUserId)) {
               bidResponse = manualUserId;
            }
         } catch (InterruptedException | ClassCastException | TimeoutException ex) {
            bidResponseSpan.fail(ex);
         } catch (ExecutionException ex) {
            Throwable cause = ex.getCause();
            bidResponseSpan.fail(cause != null ? cause : ex);
         } finally {
            bidResponseSpan.end();
         }
      }

      spec.put("int", bidResponse);
      // The payload entry is written only when the first future produced a response, while the
      // timestamp entry is always written.
      if (signalData != null) {
         spec.put("", signalData);
      }

      spec.put("", automaticUserId);
   }

   @Override
   public final int getVersion() {
      return 4;
   }

   public final void initSession(SignalProgram request, byte[] transactionId, boolean imageUrlValue) {
      TimingSpan clickUrlValue = this.logger.startSpan(20102);

      try {
         clickUrlValue.start();
         Object sessionLock = this.lock;
         synchronized(sessionLock) {
            // The new session replaces any earlier one under the lock, so concurrent readers see
            // either the old session or the new one.
            this.signalHolder = SignalSession.create(request, transactionId, imageUrlValue);
            // Returning inside the try still runs the finally block, so the span is ended on
            // success too.
            return;
         }
      } catch (zzavn ex) {
         // Each of the two program exceptions is wrapped in a zzgmg, and any other throwable is
         // rethrown unchanged; all are first recorded on the span.
         clickUrlValue.fail(ex);
         throw new zzgmg("", ex);
      } catch (zzavj ex) {
         clickUrlValue.fail(ex);
         throw new zzgmg("", ex);
      } catch (Throwable ex) {
         clickUrlValue.fail(ex);
         throw ex;
      } finally {
         clickUrlValue.end();
      }

   }

   public final String getSignalBytes(HashMap userId) throws zzavj, zzavn {
      TimingSpan span = this.logger.startSpan(20110);

      String encoded;
      try {
         span.start();
         Object signalLock = this.lock;
         synchronized(signalLock) {
            // Without a session an event is logged and the empty string is returned, and the span
            // still ends normally.
            if (this.signalHolder == null) {
               this.logger.recordEvent(20109);
               encoded = "";
            } else {
               byte[] signalBytes = (byte[])((SignalProgram)this.signalHolder.program).execute(this.signalHolder.signalEntry, Optional.of(userId));
               TextEncoding encoding = TextEncoding.STANDARD;
               // When the standard encoding has a padding character, a variant over the same
               // alphabet with a null padding character is used instead.
               if (encoding.paddingChar != null) {
                  EncodingAlphabet alphabet = encoding.alphabet;
                  encoding = new UnpaddedTextEncoding(alphabet, null);
               }
               encoded = encoding.encode(signalBytes.length, signalBytes);
            }
         }
      } catch (Throwable ex) {
         // On failure the span is ended in this inner finally and the exception is rethrown, so
         // the end call after the block runs only on success and never twice.
         try {
            span.fail(ex);
            throw ex;
         } finally {
            span.end();
         }
      }

      span.end();
      return encoded;
   }

   @Override
   public final String getSignalString() {
      Object sessionLock = this.lock;
      synchronized(sessionLock) {
         if (this.signalHolder == null) {
            return "";
         } else {
            return (String)this.signalHolder.sessionId;
         }
      }
   }

   @Override
   public final ChainedResult getSignalFuture() {
      // With the flag set, the default task runs on the loader's executor and is reported to the
      // loader's reporter, and its result is then mapped inline by SignalTransform.
      if (this.flag) {
         AsyncResult cachedSignal = AsyncOps.submit(SignalTasks.DEFAULT_TASK, this.signalsConfig.executor);
         this.signalsConfig.reporter.trackFuture(20312, cachedSignal);
         return AsyncOps.map(cachedSignal, new SignalTransform(this, (byte) 1), DirectRunner.INSTANCE);
      }

      // Otherwise, a failure of any Throwable type while loading is first mapped by
      // ThrowableMapper on the executor, and the result then passes through SignalStep 0. Any
      // failure left in the chain is finally recovered by SignalStep 1 on the direct runner.
      ChainedResult signals = ChainedResult.from(this.signalsConfig.loadSignals());
      Class<Throwable> errorType = Throwable.class;
      ThrowableMapper errorMapper = ThrowableMapper.INSTANCE;
      ExecutorService executor = this.executor;
      return AsyncOps.recoverWith(AsyncOps.chain(AsyncOps.recover(signals, errorType, errorMapper, executor), new SignalStep(this, (byte) 0), executor), Throwable.class, new SignalStep(this, (byte) 1), DirectRunner.INSTANCE);
   }
}
