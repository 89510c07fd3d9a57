/*
 * Wraps a char, int or unsigned byte array behind one int accessor. It also provides static
 * helpers that resolve theme attributes, read android-namespace XML attributes and inflate a
 * ComplexColor with a fallback.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public final class PrimitiveArray {
    public final byte type;
    public final Object array;
    public PrimitiveArray(Object array, byte type) {
        this.type = type;
        this.array = array;
    }

    // 0 = char[], 1 = int[], otherwise an unsigned byte[]
    public final int get(int index) {
        switch(this.type) {
            case 0:
                return ((char[])this.array)[index];
            case 1:
                return ((int[])this.array)[index];
            default:
                // Masking with 255 turns a byte of -1 into 255, so the values range from 0 to 255.
                return ((byte[])this.array)[index] & 255;
        }
    }

    public static int resolveAttrOrDefault(Context context, int attr, int defaultValue) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        // It returns attr itself rather than the resolved resourceId whenever the theme maps attr
        // to a nonzero resource. Otherwise it returns defaultValue.
        return value.resourceId != 0 ? attr : defaultValue;
    }

    public static ComplexColor inflateComplexColor(TypedArray typedArray, XmlPullParser parser, Resources.Theme theme, String attributeName, int index) {
        // Nothing is read from typedArray unless the parser has this attribute in the android
        // namespace.
        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", attributeName) != null) {
            TypedValue value = new TypedValue();
            typedArray.getValue(index, value);
            // types 28..31 hold a plain color int
            if (value.type >= 28 && value.type <= 31) {
                int color = value.data;
                return new ComplexColor(null, null, color, (byte)2);
            }

            Resources resources = typedArray.getResources();
            // A resource id of 0 means none was found; inflate is still tried, and a thrown
            // exception is caught below.
            int resourceId = typedArray.getResourceId(index, 0);
            ComplexColor complexColor = null;

            try {
                complexColor = ComplexColor.inflate(resourceId, theme, resources);
            } catch (Exception e) {
                // An inflate failure is logged and leaves complexColor null, so the default below
                // is returned.
                Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
            }

            if (complexColor != null) {
                return complexColor;
            }
        }

        // This is reached when the attribute is missing, or when inflation throws or returns null.
        // It yields color 0 with type byte 2, the same type used for plain colors.
        return new ComplexColor(null, null, 0, (byte)2);
    }

    public static boolean hasAndroidAttribute(XmlPullParser parser, String attributeName) {
        String value = parser.getAttributeValue("http://schemas.android.com/apk/res/android", attributeName);
        return value != null;
    }

    public static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet set, int[] attrs) {
        // Without a theme, attributes are read unstyled; with one, they are styled with no default
        // style attribute or resource.
        return theme == null ? resources.obtainAttributes(set, attrs) : theme.obtainStyledAttributes(set, attrs, 0, 0);
    }
}
