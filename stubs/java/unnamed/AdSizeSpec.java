// Stand-in type that the merged class unnamed/ConfigValues names (not in the first commit); ConfigValues uses no member of it.
package unnamed;

public interface AdSizeSpec {
}
