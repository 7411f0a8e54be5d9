package unnamed

import android.view.View
import com.sylaren.soundrecord.CutterActivity

/**
 * The cutter's play button: plays from the playhead (CutterActivity.startPlaybackFrom, which fits
 * it into the playable range), or pauses when playing.
 */
class PlayPauseClickListener(private val activity: CutterActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val player = activity.playerController ?: return
        val waveformView = activity.binding?.waveformView ?: return
        activity.startPlaybackFrom(waveformView.millisecsToPixels(player.currentPosition()))
    }
}
