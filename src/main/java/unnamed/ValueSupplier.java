/*
 * Supplies a value from a SourceHolder. Mode 0 returns the value of the SourceValue held in
 * lazyValue, and any other mode returns ValueHelper's conversion of the input.
 */
package unnamed;

public final class ValueSupplier implements Action {
    public final byte mode;
    public final SourceHolder source;

    public ValueSupplier(SourceHolder holder, byte mode) {
        this.mode = mode;
        this.source = holder;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        SourceHolder source = this.source;
        switch (mode) {
            case 0:
                return ((SourceValue) source.lazyValue.getValue()).value;
            default:
                return ValueHelper.convert(source.input);
        }
    }
}
