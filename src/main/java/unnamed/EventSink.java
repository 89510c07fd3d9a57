/*
 * Callback that receives either an event payload or error details for a failure.
 */
package unnamed;

public interface EventSink {
    void onEvent(EventPayload event);
    void onFailure(ErrorInfo error);
}
