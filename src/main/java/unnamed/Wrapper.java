/*
 * Mutable holder for one ResultSource, kept in a public delegate field.
 */
package unnamed;

public final class Wrapper {
  public ResultSource delegate;
}
