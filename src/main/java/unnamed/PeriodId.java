/*
 * An immutable identifier made of a value plus a group, an index, a position and flags, with
 * field-by-field equality. The shorter constructors set group and index to -1, which hasGroup
 * treats as no group.
 */
package unnamed;

public final class PeriodId {
	public final Object value;
	public final int group;
	public final int index;
	public final long position;
	public final int flags;

	public PeriodId(Object value, int group, int index, long position, int flags) {
		this.value = value;
		this.group = group;
		this.index = index;
		this.position = position;
		this.flags = flags;
	}

	/**
	 * Returns this when the new value is equal to the current one, so no new object is created
	 * when nothing changes.
	 */
	public final PeriodId withValue(Object value) {
		PeriodId result;
		if (this.value.equals(value)) {
			result = this;
		} else {
			result = new PeriodId(value, this.group, this.index, this.position, this.flags);
		}
		return result;
	}

	public final boolean hasGroup() {
		boolean result = this.group != -1;
		return result;
	}

	@Override
	public final int hashCode() {
		int hash = this.value.hashCode();
		// Starts from 527 (17 × 31) plus the value's hash, then folds in each field with a factor
		// of 31. The position is cast to int, so only its low 32 bits count, while equals still
		// compares the full long.
		return ((((((hash + 527) * 31 + this.group) * 31 + this.index) * 31 + (int) this.position) * 31) + this.flags);
	}

	@Override
	public final boolean equals(Object other) {
		boolean result = true;
		if (this == other) {
		} else {
			if (!(other instanceof PeriodId)) {
				result = false;
			} else {
				PeriodId d = (PeriodId) other;
				// value must be non-null here because it is dereferenced; all other fields must
				// match exactly.
				if (this.value.equals(d.value) &&
						this.group        == d.group &&
						this.index        == d.index &&
						this.position     == d.position &&
						this.flags        == d.flags) {
				} else {
					result = false;
				}
			}
		}
		return result;
	}

	public PeriodId(Object value, long position) {
		this(value, -1, -1, position, -1);
	}

	public PeriodId(Object value, long position, int flags) {
		this(value, -1, -1, position, flags);
	}

	public PeriodId(Object value) {
		this(value, -1L);
	}
}
