/*
 * Declares checks for native crash data per session, lookup of a session's nf3 file provider, and
 * preparation of a session from its generator, start time in seconds and gy4 state.
 */
package unnamed;

public interface NativeSessionController {

  boolean hasCrashDataForCurrentSession();

  boolean hasCrashDataForSession(String sessionId);

  nf3 getSessionFileProvider(String sessionId);

  void prepareNativeSession(
      String sessionId, String generator, long startedAtSeconds, gy4 rolloutsState);
}
