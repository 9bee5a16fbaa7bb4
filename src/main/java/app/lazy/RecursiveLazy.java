/*
 * A PostComputeLazy whose computation and post-computation step are both supplied as functions at
 * construction. computeValue uses computeFn when it is present and otherwise defers to the
 * superclass computation built from function0. postCompute rejects null and hands the value to
 * postComputeFn.
 */
package app.lazy;

import functions.Function0;
import functions.Function1;

public class RecursiveLazy extends LockedStorage.PostComputeLazy<Object> {

    public final Function1 computeFn;
    public final Function1 postComputeFn;

    public RecursiveLazy(LockedStorage outer, LockedStorage storage, Function0 function0, Function1 function1, Function1 function12) {
        super(storage, (Function0) function0);
        this.computeFn = function1;
        this.postComputeFn = function12;
    }

    @Override
    public final LockedStorage.RecursionResult<Object> computeValue(boolean rethrowExceptions) {
        Function1 function1 = this.computeFn;
        // A null computeFn falls back to super; otherwise the function receives the rethrow flag
        // and its result is wrapped with RecursionResult.of.
        return function1 == null ? super.computeValue(rethrowExceptions) : LockedStorage.RecursionResult.of(function1.invoke(rethrowExceptions));
    }

    @Override
    public final void postCompute(Object value) {
        if (value == null) {
            String format = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "value", "kotlin/reflect/jvm/internal/impl/storage/LockBasedStorageManager$5", "doPostCompute");
            throw new IllegalArgumentException(format);
        }
        this.postComputeFn.invoke(value);
    }
}
