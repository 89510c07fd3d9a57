/*
 * When run, it only casts the held session to LocalSession, so a session of another type throws
 * ClassCastException.
 */
package unnamed;

public final class SessionCallbackWrapper implements SessionTask {
    public final SessionHandle session;

    public SessionCallbackWrapper(SessionHandle session, SessionCallback callback) {
        this.session = session;
    }

    @Override
    public final void execute() {
        ((LocalSession) this.session).getClass();
    }
}
