/*
 * Immutable pair joining a web bridge handler with the ad session settings that go with it.
 */
package unnamed;

public final class ResponsePair {
    public final WebBridgeHandler request;
    public final AdSessionSettings response;

    static {
        ResponsePair.class.toString();
    }

    public ResponsePair(WebBridgeHandler webBridgeHandler, AdSessionSettings adSessionSettings) {
        this.request = webBridgeHandler;
        this.response = adSessionSettings;
    }
}
