// Stand-in for the shrinker's merged field-descriptor helper l15 (not in the first commit) that unnamed/FieldRegistrar
// calls: p pairs an annotation type with its value, v makes the field's fixed set of properties from it.
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class l15 {
    public static Map<Class<?>, Object> p(Class<?> type, Object property) {
        return Collections.singletonMap(type, property);
    }

    public static Map<Class<?>, Object> v(Map<Class<?>, Object> properties) {
        return Collections.unmodifiableMap(new HashMap<>(properties));
    }
}
