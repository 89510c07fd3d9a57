/*
 * Callback contract for code that adds entries to a HashMap supplied by the caller.
 */
package unnamed;

import java.util.HashMap;

public interface MapFiller {
    void fill(HashMap map);
}
