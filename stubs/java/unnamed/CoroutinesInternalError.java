// Stand-in for kotlinx.coroutines' error for failures of its own machinery (CoroutinesInternalError,
// internal there), as ResumableTask reports them.
package unnamed;

public final class CoroutinesInternalError extends Error {
    public CoroutinesInternalError(String message, Throwable cause) {
        super(message, cause);
    }
}
