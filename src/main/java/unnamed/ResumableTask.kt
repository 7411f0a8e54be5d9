/*
 * Runs a suspended continuation once as a dispatched task and then releases its handle. run casts
 * delegate to DispatchingContinuation, installs the thread context for its inner continuation, and
 * turns takeState into a Result. It then resumes the continuation and restores the context.
 * Subclasses supply delegate and takeState and may override unboxState, getExceptionFromState and
 * onCancellation to decide how a state becomes a value or a failure. Failures in the resume
 * machinery and in disposing the handle are merged by handleFatalException and passed to
 * handleCoroutineException with the delegate's context.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job

abstract class ResumableTask<in T> : TaskBase {
    @JvmField
    public var resumeMode: Int

    public constructor(resumeMode: Int) : super() {
        this.resumeMode = resumeMode
    }

    public abstract val delegate: Continuation<T>

    @Suppress("UNCHECKED_CAST")
    public open fun <R> unboxState(state: Any?): R = state as R

    public abstract fun takeState(): Any?

    public open fun onCancellation(state: Any?, ex: CancellationException?) {}

    final override fun run() {
        var run: Result<Unit> = Result.success(Unit)
        val task = this.handle
        try {
            // Any other kind of Continuation makes this cast throw, which lands in the outer catch
            // and is reported as fatal.
            val dispatcherContinuation = delegate as DispatchingContinuation<T>

            val continuation = dispatcherContinuation.delegate

            val uCont: Continuation<T> = continuation
            val countOrElement = dispatcherContinuation.countOrElement

            val context = uCont.context
            val updatedCountOrElement = updateThreadContext(context, countOrElement)
            // A completion tracker is created only when thread elements were actually installed;
            // otherwise tcc stays null.
            val tcc = if (updatedCountOrElement !== NO_THREAD_ELEMENTS) {
                UndispatchedHelper.updateUndispatchedCompletion(uCont, context, updatedCountOrElement)
            } else {
                null
            }
            try {
                val uContext = uCont.context
                val state = takeState()
                val exception = getExceptionFromState(state)
                // only resume modes 1 and 2 look at the job's cancellation
                val job = if (exception == null && (resumeMode == 1 || resumeMode == 2)
                ) uContext[Job] else null
                // Example: with resumeMode 1, a successful state and a cancelled Job,
                // onCancellation runs and the continuation gets the Job's cancellation exception;
                // with resumeMode 0, the same case resumes with the unboxed state.
                val result: Result<T> = when {
                    job != null && !job.isActive -> {
                        val cause = job.getCancellationException()
                        onCancellation(state, cause)
                        Result.failure(cause)
                    }
                    exception != null -> Result.failure(exception)

                    else -> Result.success(unboxState(state))
                }
                uCont.resumeWith(result)
            } finally {
                // Running in finally restores the thread context even if resumeWith throws; when a
                // tracker exists, it decides through clearAndCheck whether the restore happens
                // here.
                if (tcc == null || tcc.clearAndCheck()) {
                    restoreThreadContext(context, updatedCountOrElement)
                }
            }
        } catch (e: Throwable) {
            // Disposal is still attempted after a machinery failure, and its own failure becomes
            // the second cause. The return keeps the handle from being disposed twice.
            run = try {
                task.dispose()
                Result.success(Unit)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            handleFatalException(e, run.exceptionOrNull())
            return
        }

        try {
            task.dispose()
        } catch (e: Throwable) {
            run = Result.failure(e)
        }

        handleFatalException(null, run.exceptionOrNull())
    }

    public open fun getExceptionFromState(state: Any?): Throwable? = if (state is FailedResult) state.cause else null

    /**
     * When both are null, nothing is reported. When both are set, the dispatch failure is added as
     * suppressed to the primary one. When only one is set, it becomes the cause.
     */
    public fun handleFatalException(exception: Throwable?, dispatchException: Throwable?) {
        if (exception == null && dispatchException == null) return
        if (exception != null && dispatchException != null) {
            exception.addSuppressed(dispatchException)
        }
        // The early return above means at least one of the two is non-null here.
        val finalException = exception ?: dispatchException!!
        val e = CoroutinesInternalError(
            "Fatal exception in coroutines machinery for $this. " +
                    "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            finalException
        )
        handleCoroutineException(delegate.context, e)
    }
}
