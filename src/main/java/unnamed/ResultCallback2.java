/*
 * Callback type with a single method that takes a CallResult.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(CallResult result);
}
