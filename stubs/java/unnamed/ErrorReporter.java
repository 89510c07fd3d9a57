// Stand-in for the shrinker's merged error helper ErrorReporter (not in the first commit), with the
// members that its users in the build call: report() (com/bytedance/sdk/openadsdk/zqm/ux, when the
// encoded code has no matrix) throws IllegalStateException.
package unnamed;

public final class ErrorReporter {
    public static void report() {
        throw new IllegalStateException();
    }
}
