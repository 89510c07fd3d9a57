/*
 * Turns the callback-based getRegionAsync of an SSCoreRegionGettable into a Kotlin suspend call.
 * It creates a cancellable continuation and resumes it with whatever region the completion
 * listener delivers.
 */
package jp.obnotia.sscore.region;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class SSCoreRegionGettableKt {
    public static final Object getRegion(SSCoreRegionGettable gettable, Continuation continuation) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);

        cancellable.initCancellability();

        gettable.getRegionAsync(new SSCoreRegionProviderCompletionListener() {
            @Override
            public void onComplete(SSCoreRegionInfo region) {
                ((CancellableContinuation) cancellable).resumeWith(region);
            }
        });

        // getResult yields COROUTINE_SUSPENDED while the listener has not fired yet, or the region
        // directly if getRegionAsync completed synchronously.
        Object result = cancellable.getResult();
        return result;
    }
}
