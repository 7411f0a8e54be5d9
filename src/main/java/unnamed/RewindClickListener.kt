package unnamed

import android.view.View
import com.sylaren.soundrecord.CutterActivity

/** The cutter's rewind button: moves the playhead 5000 ms back, not before the file start. */
class RewindClickListener(private val activity: CutterActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val player = activity.playerController ?: return
        val position = maxOf(0, player.currentPosition() - 5000)
        player.seekTo(position)
        if (!activity.isPlaying) {
            val waveformView = activity.binding?.waveformView
            waveformView?.setPlayback(waveformView.millisecsToPixels(position))
        }
        activity.refreshPlayback()
    }
}
