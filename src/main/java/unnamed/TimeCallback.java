/*
 * A Tickable that is also handed a long time value through onTime.
 */
package unnamed;

public interface TimeCallback extends Tickable {
    void onTime(long time);
}
