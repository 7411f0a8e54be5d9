package unnamed

import com.sylaren.soundrecord.CutterActivity

/** Shows the end marker again once it has scrolled back into view (see CutterActivity.refreshPlayback). */
class ShowEndMarkerRunnable(private val activity: CutterActivity) : Runnable {
    override fun run() {
        activity.rightMarkerVisible = true
        activity.binding?.endMarker?.alpha = 1.0f
    }
}
