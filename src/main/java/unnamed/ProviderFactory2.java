/*
 * Contract for factories that test whether they can serve a request and then supply its providers.
 */
package unnamed;

public abstract class ProviderFactory2 {

    public abstract boolean canHandle(Request2 request);

    public abstract Continuation[] getProviders(Request2 request);
}
