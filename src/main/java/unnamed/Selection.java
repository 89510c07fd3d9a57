package unnamed;

/**
 * Holds a default Weight and a helper that folds measured entries into a maximum or a minimum.
 */
public abstract class Selection {
    public static final Weight DEFAULT = new Weight((byte) 20);

    public static final float maxOf(StorageAccess a, boolean greater, Entry[] entries, float fallback) {
        float result = Float.NaN;
        for (Entry entry : entries) {
            float value = a.measure(entry);
            if (Float.isNaN(result) || greater == (value > result)) {
                result = value;
            }
        }
        // An empty array leaves result as NaN, so fallback is returned.
        return !Float.isNaN(result) ? result : fallback;
    }

}
