// Stand-in type that the merged class unnamed/Transformer names (not in the first commit); Transformer uses no member of it.
package unnamed;

public interface Resource {
}
