/*
 * Resolves an int through one of two inherited methods chosen by kind: 0 uses resolvePrimary and
 * every other value uses resolveSecondary, with state and argument passed through.
 */
package unnamed;

public final class ModeDispatcher extends IntResolver {
   public final byte kind;

   public ModeDispatcher(byte kind) {
      this.kind = kind;
   }

   @Override
   public final int resolve(ResolveState state, int argument) {
      switch (kind) {
	      	case 0:
	         	return resolvePrimary(state, argument);
	      	default:
	         	return resolveSecondary(state, argument);
      }
   }
}
