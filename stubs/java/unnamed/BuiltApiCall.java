// Stand-in for the call that the merged class unnamed/RequestBuilder builds (not in the first commit): it
// holds the builder, the features, whether the cache is used, and the flags.
package unnamed;

public class BuiltApiCall {
    public final RequestBuilder builder;
    public final ApiFeature[] features;
    public final boolean useCache;
    public final short flags;

    public BuiltApiCall(RequestBuilder builder, ApiFeature[] features, boolean useCache, short flags) {
        this.builder = builder;
        this.features = features;
        this.useCache = useCache;
        this.flags = flags;
    }
}
