/*
 * Holds one cached response: its body, validators, timestamps, expiry times and headers. A new
 * entry starts with Collections.EMPTY_MAP, which is immutable.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CacheEntry {
    public byte[] data;
    public String etag;
    public long lastModified;
    public long serverDate;
    public long ttl;
    public long softTtl;
    public List allResponseHeaders;
    public Map responseHeaders;

    public CacheEntry() {
        this.responseHeaders = Collections.EMPTY_MAP;
    }
}
