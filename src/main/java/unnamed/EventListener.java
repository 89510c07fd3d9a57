/*
 * Callback interface that takes one Request argument per event.
 */
package unnamed;

public interface EventListener {
    void onEvent(Request request);
}
