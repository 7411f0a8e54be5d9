// Stand-in for kotlin.Result.exceptionOrNull, an inline-class member that Java can't name: the
// exception of a failed result, or null for a success.
package unnamed;

import kotlin.Result;

public final class ResultHelper {
    private ResultHelper() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
