// Stand-in for ExoPlayer's audio sink that MainThreadPoster and AudioTrackCallback serve: its
// current AudioTrack, whether it is playing, and the listener whose renderer wants to be woken up.
package unnamed;

import android.media.AudioTrack;
import com.google.android.exoplayer2.Renderer;

public class HostCallbacks {

    /** The renderer side that asked to be woken when the track needs data. */
    public static class RendererHolder {
        public Renderer.WakeupListener wakeupListener;
    }

    /** Listener of the audio output, tied to its renderer. */
    public static class OutputListener {
        public final RendererHolder renderer;

        public OutputListener(RendererHolder renderer) {
            this.renderer = renderer;
        }
    }

    public AudioTrack audioTrack;
    public boolean playing;
    public OutputListener outputListener;
}
