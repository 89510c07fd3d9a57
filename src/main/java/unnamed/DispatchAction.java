/*
 * An action whose mode byte picks one of two behaviors on a HostNode. In mode 0 it keeps the
 * node's background element in step with the config local. In any other mode it reads that local
 * and returns a shared lock object.
 */
package unnamed;

public final class DispatchAction implements Action {
	public final HostNode owner;
	public final byte mode;

	public DispatchAction(HostNode owner, byte mode) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final Object invoke() {
		Object result;
		byte m = this.mode;
		HostNode owner = this.owner;

		switch (m) {
			case 0:
				LocalConfig lambdaType = (LocalConfig) LocalStore.read(owner, Locals.config);
				BackgroundNode backgroundElement = owner.backgroundElement;
				// A null config detaches and clears the background element. A non-null config
				// creates one only when none exists, so repeated runs do not attach duplicates.
				if (lambdaType == null) {
					if (backgroundElement != null) {
						owner.detach(backgroundElement);
					}
					owner.backgroundElement = null;
				} else {
					if (backgroundElement == null) {
						NodeCallback cb = new NodeCallback(owner, (byte) 8);
						// The new element gets a mode-1 action of this same class, bound to the
						// same owner.
						DispatchAction action = new DispatchAction(owner, (byte) 1);

						SourceHandle modifier = owner.modifier;
						boolean isLayoutDense = owner.isLayoutDense;
						float alpha = owner.alpha;

						TypeHolder javaClazz = LocalTypes.type;
						BackgroundNode newBackgroundElement = new BackgroundNode(modifier, isLayoutDense, alpha,
								cb, action);
						owner.attach(newBackgroundElement);
						owner.backgroundElement = newBackgroundElement;
					}
				}
				return UnitValue.INSTANCE;

			default:
				LocalConfig local = (LocalConfig) LocalStore.read(owner, Locals.config);
				result = ViewBehavior.sharedLock;
				return result;
		}
	}
}
