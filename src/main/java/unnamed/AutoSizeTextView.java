/*
 * Declares one method that receives an int default for auto-size text.
 */
package unnamed;

public interface AutoSizeTextView {
    void setAutoSizeTextTypeWithDefaults(int defaultSize);
}
