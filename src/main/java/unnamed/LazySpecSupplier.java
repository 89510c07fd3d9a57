/*
 * Supplies one value from an EventSpec, chosen by the kind byte fixed at construction: its
 * response, its name, a newly created object, or its request.
 */
package unnamed;

public final class LazySpecSupplier implements Provider3 {
    public final byte kind;
    public final EventSpec spec;

    public LazySpecSupplier(EventSpec spec, byte kind) {
        this.kind = kind;
        this.spec = spec;
    }

    public final AdEventResponse getResponse() {
        AdEventResponse response = (AdEventResponse) this.spec.response;
        Checks.checkNotNull(response);
        return response;
    }

    public final AdEventRequest getRequest() {
        AdEventRequest request = (AdEventRequest) this.spec.request;
        Checks.checkNotNull(request);
        return request;
    }

    @Override 
    public final Object get() {
        // Kind 0 and any kind outside 0 to 2 match getResponse and getRequest, including their
        // non-null check; kind 2 calls create() on every get and keeps nothing.
        switch (this.kind) {
            case 0:
                AdEventResponse response = (AdEventResponse) this.spec.response;
                Checks.checkNotNull(response);
                return response;
            case 1:
                return (String) this.spec.name;
            case 2:
                return this.spec.create();
            default:
                AdEventRequest request = (AdEventRequest) this.spec.request;
                Checks.checkNotNull(request);
                return request;
        }
    }
}
