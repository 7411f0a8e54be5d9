package com.sylaren.soundrecord

import unnamed.BinaryFunction
import unnamed.Continuation1
import unnamed.CoroutineDebugInfo
import unnamed.ResultChecks
import unnamed.SharedFileManager
import unnamed.SuspendLambdaBase
import unnamed.UnitValue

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
class ParseIntentInfoTask(continuation: Continuation1<in ParseIntentInfoTask>?) :
    SuspendLambdaBase(continuation),
    BinaryFunction {

    override fun invoke(scope: Any?, completion: Any?): Any? {
        // Each invocation builds a fresh task.
        val task: ParseIntentInfoTask =
            ParseIntentInfoTask(completion as Continuation1<ParseIntentInfoTask>?)
        val complete: UnitValue = UnitValue.INSTANCE
        task.invokeSuspend(complete)
        return complete
    }

    override fun create(value: Any?, completion: Continuation1<*>?): Continuation1<UnitValue> {
        val invoke: ParseIntentInfoTask =
            ParseIntentInfoTask(completion as Continuation1<ParseIntentInfoTask>?)
        return invoke as Continuation1<UnitValue>
    }

    override fun invokeSuspend(result: Any?): Any? {
        // A failed result is rethrown before any work.
        ResultChecks.throwOnFailure(result)
        SharedFileManager.Companion.getInstance().prepareSharedFile()
        return UnitValue.INSTANCE
    }
}
