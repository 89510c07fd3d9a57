/*
 * Concrete PlaceholderViewBase with no additions; all behaviour is inherited.
 */
package unnamed;

public final class PlaceholderVideoView extends PlaceholderViewBase {
}
