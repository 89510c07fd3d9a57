// Stand-in for the builder that the merged class unnamed/ConfigValues is made from (not in the first commit):
// the values that ConfigValues copies.
package unnamed;

public class ConfigValuesBuilder {
    public Object timestamp;
    public Object adSize;
    public Object source;
    public Object width;
    public Object height;
    public Object densityDpi;
    public Object orientation;
}
