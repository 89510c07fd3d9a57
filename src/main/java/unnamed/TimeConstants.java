/*
 * Holds a static int that is set to 0 during class initialization.
 */
package unnamed;

public abstract class TimeConstants {
	public static final int INITIAL_STATE;

	static {
		System.currentTimeMillis();
		INITIAL_STATE = 0;
	}
}
