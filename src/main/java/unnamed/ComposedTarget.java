/*
 * Combines the Emitter2 and Listener contracts into one interface type without adding members.
 */
package unnamed;

public interface ComposedTarget extends Emitter2, Listener {
}
