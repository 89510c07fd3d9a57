/*
 * Reports the nanoseconds left until a System.nanoTime deadline, or Long.MAX_VALUE when the
 * deadline is infinite.
 */
package unnamed;

public final class Deadline {

  public static final Deadline NOT_SET;
  public long deadlineNanos;
  public boolean infinite;
  public long uptimeMillis;

  public Deadline() {
  }

  /**
   * A timeout at the given uptime in milliseconds, for the players that schedule one.
   */
  public Deadline(long uptimeMillis) {
    this.uptimeMillis = uptimeMillis;
  }


  public final long remainingNanos() {
    if (this.infinite) {
      return Long.MAX_VALUE;
    }
    long now = System.nanoTime();
    long remaining = this.deadlineNanos - now;
    // Signed-overflow test on deadline minus now: when the subtraction wraps, 0 is returned if the
    // deadline is behind now, otherwise Long.MAX_VALUE. Negative remainders without overflow clamp
    // to 0.
    if (((this.deadlineNanos ^ now) & (this.deadlineNanos ^ remaining)) < 0) {
      return this.deadlineNanos < now ? 0L : Long.MAX_VALUE;
    }
    return Math.max(0L, remaining);
  }

  static {
    Deadline deadlineVar = new Deadline();
    // A deadline next to the smallest long makes remainingNanos return 0 for ordinary clock
    // readings.
    deadlineVar.deadlineNanos = -9223372036854775807L;
    deadlineVar.infinite = false;
    NOT_SET = deadlineVar;
  }
}
