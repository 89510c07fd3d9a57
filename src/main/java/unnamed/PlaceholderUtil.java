/*
 * Holds the constant DEFAULT, which its static initializer sets to zero.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class PlaceholderUtil {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        Pattern.compile("\\$\\{(.*?)\\}");
    }
}
