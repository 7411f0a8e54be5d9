package com.sylaren.soundrecord

import kotlin.coroutines.Continuation
import unnamed.CoroutineDebugInfo
import unnamed.ResultUtils
import unnamed.SharedFileManager
import unnamed.SuspendLambdaBase

@CoroutineDebugInfo(
    c = "com.sylaren.soundrecord.MainActivity\$parseIntentInfo\$1",
    f = "MainActivity.kt",
    l = [],
    m = "invokeSuspend"
)
/**
 * Coroutine body launched on IO by parseIntentInfo. It only calls prepareSharedFile after the
 * shared paths are stored.
 */
class ParseIntentInfoTask(continuation: Continuation<in ParseIntentInfoTask>?) :
    SuspendLambdaBase(continuation),
    Function2<Any?, Any?, Any?> {

    override fun invoke(scope: Any?, completion: Any?): Any? {
        // Each invocation builds a fresh task.
        val task: ParseIntentInfoTask =
            ParseIntentInfoTask(completion as Continuation<ParseIntentInfoTask>?)
        val complete: Unit = Unit
        task.invokeSuspend(complete)
        return complete
    }

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit> {
        val invoke: ParseIntentInfoTask =
            ParseIntentInfoTask(completion as Continuation<ParseIntentInfoTask>?)
        return invoke as Continuation<Unit>
    }

    override fun invokeSuspend(result: Any?): Any? {
        // A failed result is rethrown before any work.
        ResultUtils.throwOnFailure(result)
        SharedFileManager.Companion.getInstance().prepareSharedFile()
        return Unit
    }
}
