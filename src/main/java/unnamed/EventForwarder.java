/*
 * Implements EventCallback by handing each onEvent subject and value unchanged to the wrapped
 * EventTarget.
 */
package unnamed;

public final class EventForwarder implements EventCallback {

    public final EventTarget delegate;

    public EventForwarder(EventTarget delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onEvent(EventSubject type, int eventValue) {
        this.delegate.onEvent(type, eventValue);
    }
}
