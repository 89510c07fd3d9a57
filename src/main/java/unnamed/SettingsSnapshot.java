/*
 * Immutable snapshot of display settings, copied from a SettingsSnapshotBuilder with one field per
 * builder field.
 */
package unnamed;

public final class SettingsSnapshot {
    public final String title;
    public final String subtitle;
    public final String imageUrl;
    public final String linkUrl;
    public final SnapshotFormat format;
    public final String label;
    public final Boolean enabled;
    public final Boolean visible;
    public final Boolean clickable;
    public final Integer width;
    public final Integer height;

    public SettingsSnapshot(SettingsSnapshotBuilder builder) {
        // Each builder field is cast to its final type. A null passes through as null, but a value
        // of another type throws ClassCastException, so the builder must hold exactly these types.
        String title = (String) builder.title;
        this.title = title;

        String subtitle = (String) builder.subtitle;
        this.subtitle = subtitle;

        String imageUrl = (String) builder.imageUrl;
        this.imageUrl = imageUrl;

        String linkUrl = (String) builder.linkUrl;
        this.linkUrl = linkUrl;

        SnapshotFormat format = (SnapshotFormat) builder.format;
        this.format = format;

        String label = (String) builder.label;
        this.label = label;

        // The flags and sizes stay boxed, so null survives the copy instead of becoming false or
        // 0.
        Boolean enabled = (Boolean) builder.enabled;
        this.enabled = enabled;

        Boolean visible = (Boolean) builder.visible;
        this.visible = visible;

        Boolean clickable = (Boolean) builder.clickable;
        this.clickable = clickable;

        Integer width = (Integer) builder.width;
        this.width = width;

        Integer height = (Integer) builder.height;
        this.height = height;
    }
}
