// Stand-in for the shrinker's merged message base that the merged class unnamed/IdPair extends (not in the first
// commit): a message gives its fields as a map from field index to value, in toMap.
package unnamed;

import java.util.HashMap;

public abstract class MapMessage {
    public abstract HashMap toMap();
}
