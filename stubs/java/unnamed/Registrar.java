// Stand-in for the shrinker's merged string helper that the merged class unnamed/Matrix4Math calls (not in the first
// commit): concat appends the label and then the number to the builder and gives its text. The merged encoders
// (unnamed/NoOpEncoder, ModuleRegistrar, ErrorThrower2, ErrorThrowingHandler, ExtensionRegistrar, EncoderRegistry,
// ErrorConverterRegistry, ProtoEncoderConfig, ThrowingTypeAdapter) describe a field by one property: forMessage,
// propertyOf, withProperty, entry, component, describe, of and pair match an annotation
// type with its value, register and build make the field's fixed set of properties from it.
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Registrar {
    public static String concat(int value, String label, StringBuilder builder) {
        return builder.append(label).append(value).toString();
    }

    public static Map<Class<?>, Object> forMessage(Class<?> type, Object property) {
        return Collections.singletonMap(type, property);
    }

    public static Map<Class<?>, Object> propertyOf(Class<?> type, Object property) {
        return forMessage(type, property);
    }

    public static Map<Class<?>, Object> withProperty(Class<?> type, Object property) {
        return forMessage(type, property);
    }

    public static Map<Class<?>, Object> entry(Class<?> type, Object property) {
        return forMessage(type, property);
    }

    public static Map<Class<?>, Object> component(Class<?> type, Object property) {
        return forMessage(type, property);
    }

    public static Map<Class<?>, Object> describe(Class<?> type, Object property) {
        return forMessage(type, property);
    }

    public static Map<Class<?>, Object> of(Class<?> type, Object property) {
        return forMessage(type, property);
    }

    public static Map<Class<?>, Object> pair(Class<?> type, Object property) {
        return forMessage(type, property);
    }

    public static Map<Class<?>, Object> register(Map<Class<?>, Object> properties) {
        return Collections.unmodifiableMap(new HashMap<>(properties));
    }

    public static Map<Class<?>, Object> build(Map<Class<?>, Object> properties) {
        return register(properties);
    }
}
