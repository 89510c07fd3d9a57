/*
 * Wraps a Set by handing it unchanged to the immutable set base class.
 */
package unnamed;

import java.util.Set;

public final class ImmutableSetView extends ImmutableSetBase {
   public ImmutableSetView(Set set) {
      super(set);
   }
}
