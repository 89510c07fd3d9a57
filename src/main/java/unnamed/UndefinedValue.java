/*
 * The script value for undefined. It converts to false and to NaN, names its type undefined, has
 * no keys, and throws on any function call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class UndefinedValue implements ScriptValue {

    @Override
    public final ScriptValue getDefaultValue() {
        // Returns the shared UNDEFINED constant, not this instance.
        return ScriptValue.UNDEFINED;
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public final Iterator keyIterator() {
        // Null rather than an empty iterator, so callers must check before iterating.
        return null;
    }

    @Override
    public final String getTypeName() {
        return "undefined";
    }

    @Override
    public final ScriptValue callFunction(String name, ScriptContext context, ArrayList parameters) {
        throw new IllegalStateException("Undefined has no function ".concat(name));
    }

    @Override
    public final boolean equals(Object object) {
        // Any two instances compare equal.
        return object == this || object instanceof UndefinedValue;
    }

    @Override
    public final Double toNumber() {
        return Double.NaN;
    }
}
