/*
 * Interface for values that expose an integer through getNumber.
 */
package unnamed;

public interface EnumNumber {
   int getNumber();
}
