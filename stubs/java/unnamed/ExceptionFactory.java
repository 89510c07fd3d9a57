// Stand-in for the shrinker's merged message helper that the merged classes unnamed/Mp4Timestamp and
// ProcessInfoBuilder call (not in the first commit): appendLabelledLong appends a label, the value and the next
// label; message puts the prefix before the builder's text; appendAll (unnamed/Present) appends the three parts
// and returns the builder's text. The merged encoders that encode nothing (unnamed/NoOpEncoder, ModuleRegistrar,
// ErrorThrower2, ErrorThrowingHandler, ExtensionRegistrar, FieldRegistrar, ErrorConverterRegistry,
// ProtoEncoderConfig) throw what create, newException, unexpected, unsupported and forValue build for the value
// they were handed.
package unnamed;

public final class ExceptionFactory {
    public static void appendLabelledLong(StringBuilder builder, String label, long value, String nextLabel) {
        builder.append(label).append(value).append(nextLabel);
    }

    public static String message(StringBuilder builder, String prefix) {
        return prefix + builder;
    }

    public static String appendAll(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }

    public static IllegalArgumentException create(Object value) {
        return new IllegalArgumentException("Cannot encode " + value);
    }

    public static IllegalArgumentException newException(Object value) {
        return create(value);
    }

    public static IllegalArgumentException forValue(Object value) {
        return create(value);
    }

    public static IllegalStateException unexpected(Object value) {
        return new IllegalStateException("Unexpected value " + value);
    }

    public static UnsupportedOperationException unsupported(Object value) {
        return new UnsupportedOperationException("Cannot encode " + value);
    }
}
