/*
 * Callback that receives an enabled-state change and an index change.
 */
package unnamed;

public interface ValueCallback {

  public void onEnabledChanged(boolean changed);

  public void onIndexChanged(int index);
}
