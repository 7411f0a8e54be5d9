/*
 * Listener-set event that casts each callback to MediaPlayback.Listener and passes it the held
 * audio attributes through onAudioAttributesChanged.
 */
package unnamed;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ConsumerAdapter2 implements ListenerSet.Event {
    public final AudioAttributes listener;

    @Override
    public final void invoke(Object callback) {
        ((MediaPlayback.Listener) callback).onAudioAttributesChanged(listener);
    }

    public ConsumerAdapter2(final AudioAttributes listener) {
        this.listener = listener;
    }

}
