package unnamed;

import com.sylaren.soundrecord.player.StandardMusicPlayController;
import com.sylaren.soundrecord.widget.WaveformViewNew;

/**
 * Seeks the mini player where the user drags on its waveform.
 */
public final class WaveformSeekListener implements WaveformViewNew.OnSeekListener {
    public final StandardMusicPlayController controller;

    public WaveformSeekListener(StandardMusicPlayController controller) {
        this.controller = controller;
    }

    @Override
    public void onScroll(int x) {
        // While dragging, player ticks are ignored so they don't pull the playhead back.
        controller.seeking = true;
    }

    @Override
    public void onSeek(long position) {
        controller.seeking = false;
        controller.audioPlayer.seekTo(position);
        controller.updateProgress((int) controller.audioPlayer.getDuration(), (int) position);
        controller.audioPlayer.startProgressUpdates();
    }

    @Override
    public void onSeekStart() {
        controller.seeking = true;
        controller.audioPlayer.stopProgressUpdates();
    }
}
