/*
 * Immutable snapshot copied from a config builder. Each field is cast as it is copied, so a
 * builder value of the wrong type throws ClassCastException in the constructor, while a null stays
 * null.
 */
package unnamed;

public final class ConfigValues {
    public final Long timestamp;

    public final AdSizeSpec adSize;

    public final SourceInfo source;

    public final Integer width;
    public final Integer height;
    public final Integer densityDpi;
    public final Integer orientation;
    public ConfigValues(ConfigValuesBuilder builder) {
        this.timestamp = (Long) builder.timestamp;
        this.adSize = (AdSizeSpec) builder.adSize;
        this.source = (SourceInfo) builder.source;
        this.width = (Integer) builder.width;
        this.height = (Integer) builder.height;
        this.densityDpi = (Integer) builder.densityDpi;
        this.orientation = (Integer) builder.orientation;
    }

}
