/*
 * Opens a session for an owner at a given time; onDetach has an empty default.
 */
package unnamed;

public interface TimedSource {
   default void onDetach() {
   }

   SessionHandle createSession(SessionOwner owner, long time);
}
