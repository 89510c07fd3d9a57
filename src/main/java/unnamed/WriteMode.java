/*
 * Single-constant enum whose constructor ignores its label and index arguments.
 */
package unnamed;

public enum WriteMode {
   APPEND("APPEND", 0);

   WriteMode(String label, int index) {
   }
}
