// Stand-in for the shrinker's merged unit value UnitValue (not in the first commit), that
// unnamed/ResumeContinuationCallback resumes with: the one value that carries no data.
package unnamed;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
