package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Base of the app's hand-written coroutine bodies (two-argument suspend lambdas: scope and
 * continuation). Kotlin's SuspendLambda is internal to the Kotlin runtime, so Kotlin sources reach
 * it through this class; create and invokeSuspend are declared here with plain types for them.
 */
public abstract class SuspendLambdaBase extends SuspendLambda {

    protected SuspendLambdaBase(Continuation<?> completion) {
        super(2, (Continuation<Object>) completion);
    }

    @Override
    public abstract Continuation<Unit> create(Object value, Continuation<?> completion);

    @Override
    public abstract Object invokeSuspend(Object result);
}
