/*
 * Exposes two nullable Long values as a map keyed by the boxed Integers 0 and 1.
 */
package unnamed;

import java.util.HashMap;

public final class IdPair extends MapMessage {
    public Long firstValue;
    public Long secondValue;

    @Override
    public final HashMap toMap() {
        HashMap<Object, Object> hashMap = new HashMap();
        hashMap.put(0, firstValue);
        hashMap.put(1, secondValue);
        return hashMap;
    }
}
