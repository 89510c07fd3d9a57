/*
 * A marker interface that only extends LayoutNodeHolder and adds no members.
 */
package unnamed;

public interface Listener2 extends LayoutNodeHolder {
}
