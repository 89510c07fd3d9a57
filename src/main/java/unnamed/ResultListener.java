/*
 * Callback that extends LayoutNodeHolder with a single onResult(Result) method.
 */
package unnamed;

public interface ResultListener extends LayoutNodeHolder {
    void onResult(Result result);
}
