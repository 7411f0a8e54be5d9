package unnamed;

import kotlin.ResultKt;

/**
 * Result checks for the coroutine bodies: a failed result passed to invokeSuspend is rethrown.
 */
public final class ResultUtils {

    private ResultUtils() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** The result a coroutine's completion state resumes its caller with: a FailedResult as a failure. */
    public static Object toState(Object state) {
        return state instanceof FailedResult ? ResultKt.createFailure(((FailedResult) state).cause) : state;
    }
}
