/*
 * Reports whether items are available and returns an item list for a given Integer.
 */
package unnamed;

import java.util.List;

public interface ItemProvider {

    boolean isEnabled();

    List getItems(Integer num);
}
