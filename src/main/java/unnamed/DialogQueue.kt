package unnamed

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedDeque

/**
 * Shows MainActivity's start-up dialogs (repair, background-recording guide, notification notice)
 * one at a time. Each dialog waits under its tag in pendingTags; the presenter registered for the
 * tag decides when it can show. currentTag names the dialog on screen ("" when none).
 */
class DialogQueue {

    @JvmField
    @Volatile
    var currentTag: String = ""

    @JvmField
    val pendingTags: ConcurrentLinkedDeque<String> = ConcurrentLinkedDeque()

    private val presenters = ConcurrentHashMap<String, PresenterBase>()

    fun register(tag: String, presenter: PresenterBase) {
        presenter.dialogTag = tag
        presenters[tag] = presenter
    }

    /** Drops the tag's presenter and pending entry. */
    fun remove(tag: String) {
        presenters.remove(tag)
        pendingTags.remove(tag)
        if (currentTag == tag) {
            currentTag = ""
        }
    }

    /**
     * Offers the first pending tag to its presenter, unless another dialog is on screen. A tag
     * without a presenter is dropped; a presenter that cannot show yet keeps its place.
     */
    fun showNext() {
        while (true) {
            val tag = pendingTags.peek() ?: return
            if (currentTag.isNotEmpty() && currentTag != tag) {
                return
            }
            val presenter = presenters[tag]
            if (presenter == null) {
                pendingTags.remove(tag)
                continue
            }
            if (presenter.canShow(tag)) {
                pendingTags.remove(tag)
                currentTag = tag
            }
            return
        }
    }

    /** The dialog on screen was closed: the next pending one may show. */
    fun onDismissed() {
        val tag = currentTag
        currentTag = ""
        presenters.remove(tag)
        showNext()
    }

    /** Shows the dialog of one tag; canShow returns false while it cannot show yet. */
    abstract class PresenterBase {
        @JvmField
        var dialogTag: String = ""

        abstract fun canShow(tag: String): Boolean
    }

    companion object {
        private val holder: DialogQueue by lazy { DialogQueue() }

        @JvmStatic
        fun getInstance(): DialogQueue = holder
    }
}
