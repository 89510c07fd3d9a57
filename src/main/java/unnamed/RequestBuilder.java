/*
 * Collects a request and call options; build() checks that request is set and creates a
 * BuiltApiCall from them.
 */
package unnamed;

public final class RequestBuilder {

    public RemoteOperation request;
    public ApiFeature[] features;
    public boolean useCache;
    public short flags;

    public final BuiltApiCall build() {
        ArgumentChecks.check("execute parameter required", this.request != null);
        return new BuiltApiCall(this, this.features, this.useCache, this.flags);
    }
}
