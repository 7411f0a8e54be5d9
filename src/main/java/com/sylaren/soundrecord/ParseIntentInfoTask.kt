package com.sylaren.soundrecord

import kotlin.coroutines.Continuation
import unnamed.CoroutineDebugInfo
import unnamed.ResultUtils
import unnamed.SharedFileManager

@CoroutineDebugInfo(
    c = "com.sylaren.soundrecord.MainActivity\$parseIntentInfo\$1",
    f = "MainActivity.kt",
    l = [],
    m = "invokeSuspend"
)
/**
 * Coroutine body launched on IO by parseIntentInfo. It only calls prepareSharedFile after the
 * shared paths are stored. It never suspends, so it is a plain two-argument function (scope,
 * continuation) that runs to completion: Kotlin's SuspendLambda is internal, and a Kotlin subclass
 * of the Java SuspendLambdaBase cannot implement invokeSuspend(Result).
 */
class ParseIntentInfoTask(continuation: Continuation<in ParseIntentInfoTask>?) :
    Function2<Any?, Any?, Any?> {

    override fun invoke(scope: Any?, completion: Any?): Any? {
        // Each invocation builds a fresh task.
        val task: ParseIntentInfoTask =
            ParseIntentInfoTask(completion as Continuation<ParseIntentInfoTask>?)
        val complete: Unit = Unit
        task.invokeSuspend(complete)
        return complete
    }

    fun invokeSuspend(result: Any?): Any? {
        // A failed result is rethrown before any work.
        ResultUtils.throwOnFailure(result)
        SharedFileManager.Companion.getInstance().prepareSharedFile()
        return Unit
    }
}
