/*
 * Gets the player and sound file from CutterActivity and seeks 5000 ms on; while paused it also
 * moves the waveform's playback marker before asking the activity to refresh.
 */
package unnamed

import android.view.View
import com.sylaren.soundrecord.CutterActivity

/** The cutter's forward button: moves the playhead 5000 ms on, not past the file end. */
class ForwardClickListener(private val activity: CutterActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val player = activity.playerController ?: return
        val duration = activity.soundFile?.duration?.toInt() ?: 0
        var position = player.currentPosition() + 5000
        // A missing or zero duration skips the clamp: at 3000 ms of 6000, 8000 becomes 6000.
        if (duration > 0 && position > duration) {
            position = duration
        }
        player.seekTo(position)
        if (!activity.isPlaying) {
            val waveformView = activity.binding?.waveformView
            waveformView?.setPlayback(waveformView.millisecsToPixels(position))
        }
        activity.refreshPlayback()
    }
}
