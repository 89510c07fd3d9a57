/*
 * Optional that holds a value: get returns it, equality and hash follow it, and transform applies
 * a function and wraps its non-null result in a new Present.
 */
package unnamed;

public final class Present extends Optional {
    public final Object value;
    public Present(Object val) {
        this.value = val;
    }
    @Override
    public final Object get() {
        return this.value;
    }
    @Override
    public final Optional transform(Function2 func) {
        Object result = func.apply(this.value);
        // A null function result fails this check rather than producing an empty Optional.
        Assertions.checkNotNull(result, "the Function passed to "
                + "Optional.transform() must not return null.");
        return new Present(result);
    }
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Present) {
            Present other = (Present) obj;
            return this.value.equals(other.value);
        } else {
            return false;
        }
    }
    @Override
    public final int hashCode() {
        return this.value.hashCode() + 1502476572;
    }
    @Override
    public final String toString() {
        String value = this.value.toString();
        // Capacity is the value's length plus 13: twelve chars for "Optional.of(" and one for ")".
        return ExceptionFactory.appendAll(
                new StringBuilder(value.length() + 13),
                "Optional.of(", value, ")");
    }
}
