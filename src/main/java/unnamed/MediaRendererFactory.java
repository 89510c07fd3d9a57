/*
 * Factory initialized with a Looper and listener; it rates formats and creates a component per
 * format, and release and reset default to no-ops.
 */
package unnamed;

import android.os.Looper;

public interface MediaRendererFactory {
    public static final DefaultFactory DEFAULT = new DefaultFactory();

    default void release() {
    }

    InputStreamFetcher createComponent(EventDispatcher3 eventDispatcher3, Format format);

    default void reset() {
    }

    void initialize(Looper looper, Listener listener);

    int supportsFormat(Format format);
}
