/*
 * Immutable description of a folding feature: window bounds plus type and state values, checked in
 * the constructor and compared by value.
 */
package unnamed;

public final class FoldingFeature
{
	public final WindowBounds bounds;

	public final Variant type;

	public final AesGcmVariant state;

	public FoldingFeature(WindowBounds bounds, Variant type, AesGcmVariant state) {
		this.bounds = bounds;
		this.type = type;
		this.state = state;

		// Only bounds whose width and height are both zero are rejected; a rectangle of zero width
		// but non-zero height passes.
		if (bounds.getWidth() == 0 && bounds.getHeight() == 0) {
			Log2.illegalArgument("Bounds must be non zero");
			throw null;
		}
		// Rejected only when neither left nor top is zero, so the rectangle touches neither the
		// top nor the left window edge.
		if (bounds.left != 0 && bounds.top != 0) {
			Log2.illegalArgument("Bounding rectangle must start at the top or left window edge for folding features");
			throw null;
		}
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		Class cls = obj != null ? obj.getClass() : null;
		if (FoldingFeature.class.equals(cls)) {
			FoldingFeature foldingFeature = (FoldingFeature) obj;
			if (this.bounds.equals(foldingFeature.bounds)) {
				// type and state are compared by reference, bounds with equals.
				if (this.type != foldingFeature.type) {
					return false;
				}
				if (this.state == foldingFeature.state) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Combines as (bounds hash * 31 + type hash) * 31 + state hash.
		return this.state.hashCode() + (this.type.hashCode() + (this.bounds.hashCode() * 31)) * 31;
	}

	@Override
	public final String toString() {
		return FoldingFeature.class.getSimpleName() + " { " + this.bounds + ", type=" + this.type + ", state=" + this.state + " }";
	}
}
