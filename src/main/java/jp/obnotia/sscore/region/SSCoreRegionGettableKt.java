package jp.obnotia.sscore.region;

import unnamed.CancellableContinuation;
import unnamed.CancellableContinuation2;
import unnamed.Continuation;
import unnamed.IntrinsicsUtils;

/**
 * Adapts the listener-based getRegionAsync to a suspending call.
 */
public final class SSCoreRegionGettableKt {
    public static final Object getRegion(SSCoreRegionGettable gettable, Continuation continuation) {
        CancellableContinuation2 cancellable = new CancellableContinuation2(1, IntrinsicsUtils.intercepted(continuation));

        cancellable.initCancellability();

        // The listener must fire exactly once. If it never fires, the caller stays suspended until
        // it is cancelled.
        gettable.getRegionAsync(new SSCoreRegionProviderCompletionListener() {
            @Override
            public void onComplete(SSCoreRegionInfo region) {
                ((CancellableContinuation) cancellable).resumeWith(region);
            }
        });

        // This is the suspended marker if the listener has not fired yet, otherwise the region.
        Object result = cancellable.getResult();
        return result;
    }
}
