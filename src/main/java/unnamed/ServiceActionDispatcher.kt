/*
 * Turns a record-service action string into an Intent aimed at RecordService and queues it on a
 * Handler. When the handler runs, it passes the intent to whichever service RecordServiceLauncher
 * holds as bound at that moment. sendServiceAction also reports analytics: a missing action or
 * message is logged as RecreateServiceFailed, pause and resume as StartRecordFlow retries, and
 * every other action as RecreateServiceSuccess with its short name. These events are logged as
 * soon as the message is queued, before the service handles it.
 */
package unnamed

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.sylaren.soundrecord.base.App
import com.sylaren.soundrecord.recorder.RecordService
import com.sylaren.soundrecord.recorder.RecordServiceLauncher
import java.lang.ref.WeakReference

// Dispatches actions to the bound service via a handler on the main looper.
class ServiceActionDispatcher {
    @Volatile
    var looper: Looper = Looper.getMainLooper()

    /**
     * Built from looper at construction, so looper must be declared first; assigning looper later
     * does not move this handler.
     */
    val handler = DispatchHandler(this, looper)

    /** Posts [action] as an intent to the bound record service and logs the outcome. */
    fun sendServiceAction(action: String?) {
        // A null or empty action logs RecreateServiceFailed with BindServiceEmpty, and nothing is
        // queued.
        if (action.isNullOrEmpty()) { // no action to send
            val event = if ("BindServiceEmpty".startsWith(
                    "com.sylaren.soundrecord.RecordService.",
                    false
                )
            ) {
                shortActionName("BindServiceEmpty")
            } else {
                "BindServiceEmpty"
            }
            if (!event.isNullOrEmpty()) Analytics.logEvent("RecreateServiceFailed", event)
            return
        }
        val msg = handler.obtainMessage()
        if (msg == null) { // no message queue available
            val event = if ("BindMsgQueueEmpty".startsWith(
                    "com.sylaren.soundrecord.RecordService.",
                    false
                )
            ) {
                shortActionName("BindMsgQueueEmpty")
            } else {
                "BindMsgQueueEmpty"
            }
            if (!event.isNullOrEmpty()) Analytics.logEvent("RecreateServiceFailed", event)
            return
        }
        val intent =
            Intent().setClass(App.application, RecordService::class.java)
                .setAction(action)
        msg.obj = intent
        handler.sendMessage(msg)
        // Actions carrying the RecordService prefix are logged by their last segment; one without
        // the prefix, such as "Foo", is logged whole.
        if (action != "com.sylaren.soundrecord.RecordService.ResumeRecord" &&
            action != "com.sylaren.soundrecord.RecordService.PauseRecord"
        ) {
            val event = if (action.startsWith("com.sylaren.soundrecord.RecordService.", false)) {
                shortActionName(action)
            } else {
                action
            }
            if (!event.isNullOrEmpty()) Analytics.logEvent("RecreateServiceSuccess", event)
        } else {
            // Only pause and resume reach this branch; isStartAction is tested before them, so if
            // it accepts either one, the start label is logged instead.
            val result = when {
                RecordService.isStartAction(action) -> "RetryRecordServiceSuccess"
                action == "com.sylaren.soundrecord.RecordService.PauseRecord" -> "RetryPauseServiceSuccess"
                action == "com.sylaren.soundrecord.RecordService.ResumeRecord" -> "RetryResumeServiceSuccess"
                RecordService.isStopAction(action) -> "RetryStopServiceSuccess"
                else -> return
            }
            Analytics.logEvent("StartRecordFlow", result)
        }
    }

    class DispatchHandler(context: ServiceActionDispatcher, looper: Looper) :
        Handler(looper) {

        init {
            WeakReference<ServiceActionDispatcher>(context)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val obj = msg.obj
            if (obj !is Intent) {
                return
            }
            val intent = obj
            val action = intent.action
            if (action == null || action.isEmpty()) return
            // Read when the message runs, not when it was sent; if no service is bound then, the
            // intent is dropped.
            val service = RecordServiceLauncher.boundService
            service?.handleIntent(intent)
        }
    }

    /** "com.sylaren.soundrecord.RecordService.StartRecord" gives "StartRecord". */
    private fun shortActionName(action: String): String = action.substringAfterLast('.')

    companion object {
        @Volatile
        @JvmField
        var instance: ServiceActionDispatcher? = null
    }
}
