/*
 * Keeps two shared repositories. getThreadStates returns the StateList stored in threadStates,
 * first storing an empty one when none is present, and createSession wraps an action in a new
 * StateSession.
 */
package unnamed;

public abstract class SharedStates {
    public static final Repository defaultStates = new Repository((byte) 10);
    public static final Repository threadStates = new Repository((byte) 10);

    public static final StateList getThreadStates() {
        Repository threadLocal = threadStates;
        StateList states = (StateList) threadLocal.get();
        if (states == null) {
            states = new StateList(new StateNode[0]);
            threadLocal.store(states);
        }
        return states;
    }

    public static final StateSession createSession(Action action) {
        return new StateSession(action, null);
    }
}
