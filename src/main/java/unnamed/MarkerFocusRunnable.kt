package unnamed

import com.sylaren.soundrecord.CutterActivity

/** Posted by CutterActivity.onMarkerFocus: steps the scroll towards the focused marker. */
class MarkerFocusRunnable(private val activity: CutterActivity) : Runnable {
    override fun run() {
        activity.refreshPlayback()
    }
}
