/*
 * Turns an ExecutionException into an already-failed future. The future carries the exception's
 * cause, or the exception itself when it has no cause. One shared INSTANCE serves every caller.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

@SuppressWarnings("rawtypes")
public final class ExecutionExceptionUnwrapper implements ExceptionMapper {
    public static final ExecutionExceptionUnwrapper INSTANCE = new ExecutionExceptionUnwrapper();

    @Override
    public final ListenableFuture mapException(Object obj) {
        // obj must be an ExecutionException; any other type fails this cast.
        Throwable cause = (((ExecutionException) obj).getCause() != null) ? ((ExecutionException) obj).getCause() : (ExecutionException) obj;

        FailedFuture failedFuture = new FailedFuture(cause);
        return failedFuture;
    }

}
