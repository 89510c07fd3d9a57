package com.vallaza.ARYamaNavi;

import unnamed.ChangeObserver;
import unnamed.ErrorThrower;
import unnamed.FunctionBase;
import unnamed.FunctionHolder;
import unnamed.Mapper;

/**
 * Wraps a function as a LiveData observer; equality and hashing follow the wrapped function, so
 * two wrappers around the same function count as one observer.
 */
final class LocationListFragment$sam$androidx_lifecycle_Observer$0 implements ChangeObserver, FunctionHolder {
    private final Mapper function;

    public LocationListFragment$sam$androidx_lifecycle_Observer$0(Mapper function) {
        this.function = function;
    }

    @Override
    public final boolean equals(Object other) {
        // Only other function-backed observers can be equal; for these only the wrapped functions
        // are compared.
        if (other instanceof ChangeObserver && (other instanceof FunctionHolder)) {
            return ErrorThrower.areEqual(getFunctionDelegate(), ((FunctionHolder) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final FunctionBase getFunctionDelegate() {
        return function;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        function.invoke(obj);
    }
}
