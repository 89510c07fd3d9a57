/*
 * Declares a one-method callback that receives a single result of any type.
 */
package unnamed;

public interface ResultCallback {
    void accept(Object value);
}
