// Stand-in type that the merged class unnamed/WebViewBridge takes and does not read (not in the first commit).
package unnamed;

public final class BridgeConfig {
}
