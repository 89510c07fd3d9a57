/*
 * Single-method callback that receives a SizeInfo value together with a boolean flag.
 */
package unnamed;

public interface ChangeListener {
   void onItemChanged(SizeInfo info, boolean flag);
}
