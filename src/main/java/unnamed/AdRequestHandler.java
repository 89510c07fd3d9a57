/*
 * Adapts an AdClient call into a sequence step: as a start step it gets only the completion slot,
 * and as a follow-up step it also gets the previous step's Optional value. The mode byte, fixed at
 * construction, picks which static AdClient entry point the follow-up form calls.
 */
package unnamed;

import jp.obnotia.sscore.adrequest.AdClient;
import jp.obnotia.sscore.adrequest.SSCoreAdRequest;
import jp.obnotia.sscore.sequence.Completable;
import jp.obnotia.sscore.sequence.StartHandler;
import jp.obnotia.sscore.sequence.ThenHandler;
import jp.obnotia.sscore.type.Optional;

public final class AdRequestHandler implements StartHandler, ThenHandler {
    public final byte mode;
    public final AdClient client;
    public final SSCoreAdRequest.Builder builder;

    public AdRequestHandler(SSCoreAdRequest.Builder builder, AdClient client) {
        // The two-argument constructor fixes mode 3, which falls to the default branch of the
        // follow-up dispatch.
        this.mode = 3;
        this.builder = builder;
        this.client = client;
    }

    public AdRequestHandler(AdClient client, SSCoreAdRequest.Builder builder, byte requestType) {
        this.mode = requestType;
        this.client = client;
        this.builder = builder;
    }

    @Override
    public final void run(Completable completedSlot) {
        AdClient.a(this.client, this.builder, completedSlot);
    }

    @Override
    public final void run(Optional value, Completable completedSlot) {
        switch (this.mode) {
            case 1:
                AdClient.a(this.client, this.builder, value, completedSlot);
                return;
            case 2:
                AdClient.b(this.client, this.builder, value, completedSlot);
                return;
            default:
                // Mode 3 and every value other than 1 or 2 land here; the builder-first argument
                // order selects a different overload than case 1.
                AdClient.a(this.builder, this.client, value, completedSlot);
        }
    }
}
