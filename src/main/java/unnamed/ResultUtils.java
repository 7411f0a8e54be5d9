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
}
