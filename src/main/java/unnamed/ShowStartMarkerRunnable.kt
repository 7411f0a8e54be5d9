package unnamed

import com.sylaren.soundrecord.CutterActivity

/** Shows the start marker again once it has scrolled back into view (see CutterActivity.refreshPlayback). */
class ShowStartMarkerRunnable(private val activity: CutterActivity) : Runnable {
    override fun run() {
        activity.leftMarkerVisible = true
        activity.binding?.startMarker?.alpha = 1.0f
    }
}
