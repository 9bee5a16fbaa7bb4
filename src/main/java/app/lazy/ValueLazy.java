/*
 * A NotNullLazy whose computeValue returns the value given at construction, wrapped by
 * RecursionResult.of, without calling function0.
 */
package app.lazy;

import functions.Function0;

public class ValueLazy extends LockedStorage.NotNullLazy<Object> {

    public final Object value;

    public ValueLazy(LockedStorage outer, LockedStorage storage, Function0 function0, Object obj) {
        super(storage, function0);
        this.value = obj;
    }

    @Override
    public final LockedStorage.RecursionResult<Object> computeValue(boolean rethrowExceptions) {
        return LockedStorage.RecursionResult.of(this.value);
    }
}
