/*
 * Final subclass that passes its delegate source to DelegatingBase.
 */
package unnamed;

public final class ForwardingHolder extends DelegatingBase {
    public ForwardingHolder(DelegateSource source) {
    super(source);
  }
}
