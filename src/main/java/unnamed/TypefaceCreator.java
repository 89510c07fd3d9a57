/*
 * Base for creating typefaces from font files, font families or a resource, alongside two argument
 * checks that throw with descriptive messages. Subclasses supply the two abstract creators. The
 * fallback-list method throws unless overridden. createFromResource builds a typeface from a
 * single font resource.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;

import java.util.List;

public abstract class TypefaceCreator {

    public static void checkNotNullEntry(Object key, Object value) {
        if (key == null) {
            // The key is checked first, so when both are null only the key message is reported.
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    public static void checkNonNegative(int n, String name) {
        // Zero passes; for example, -1 with name count gives "count cannot be negative but was:
        // -1".
        if (n < 0) {
            throw new IllegalArgumentException(new StringBuilder(name).append(" cannot be negative but was: ").append(n).toString());
        }
    }

    public abstract Typeface createFromFontInfo(Context context, FontFilesEntry entry, Resources resources, int i);

    public abstract Typeface createFromFontFamilies(Context context, FontInfoEntry[] entries, int i);

    public Typeface createFromFontInfoWithFallback(Context context, List entries, int style) {
        throw new IllegalStateException(
                "createFromFontInfoWithFallback must only be called on API 29+");
    }

    public Typeface createFromResource(Context context, Resources resources, int resourceId, String path) {
        try {
            // Font.Builder and Typeface.CustomFallbackBuilder exist only on API 29 and later.
            Font font = new Font.Builder(resources, resourceId).build();
            // The style comes from the loaded font itself.
            Typeface baseTypeface = new Typeface.CustomFallbackBuilder(new FontFamily.Builder(font).build()).setStyle(font.getStyle()).build();
            return baseTypeface;
        } catch (Exception e) {
            return null;
        }
    }
}
