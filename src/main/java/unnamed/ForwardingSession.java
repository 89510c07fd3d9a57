/*
 * Carries out each session operation by passing its arguments unchanged to the SessionBackend
 * given at construction and returning the backend's result as is. No method adds checks, caching
 * or conversion, so what happens on null input or errors depends entirely on the backend. Every
 * override is a single forwarding call, so a new session operation needs one matching override
 * that names the backend method.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class ForwardingSession extends AbstractSession {

    /**
     * Fixed for the object's lifetime. A null delegate is not rejected here, so the first
     * forwarded call would throw NullPointerException.
     */
    public final SessionBackend delegate;

    public ForwardingSession(SessionBackend delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void disconnect(String str) {
        delegate.disconnect(str);
    }

    @Override
    public final void sendCommand(String str, Bundle bundle, String str2) {
        delegate.sendCommand(str, bundle, str2);
    }

    @Override
    public final String getPackage() {
        return delegate.getPackage();
    }

    @Override
    public final void setExtras(Bundle bundle) {
        delegate.setExtras(bundle);
    }

    @Override
    public final String getToken() {
        return delegate.getToken();
    }

    @Override
    public final long getTimestamp() {
        return delegate.getTimestamp();
    }

    @Override
    public final String getSessionId() {
        return delegate.getSessionId();
    }

    @Override
    public final String getCallingPackage() {
        return delegate.getCallingPackage();
    }

    @Override
    public final void setTag(String str) {
        delegate.setTag(str);
    }

    @Override
    public final int getState(String str) {
        return delegate.getState(str);
    }

    @Override
    public final Map getSettings(String domain, String key, boolean strict) {
        return delegate.getSettings(domain, key, strict);
    }

    @Override
    public final void notifyEvent(String event, Bundle params, String sessionId) {
        delegate.notifyEvent(event, params, sessionId);
    }

    @Override
    public final List listItems(String filter, String orderBy) {
        return delegate.listItems(filter, orderBy);
    }
}
