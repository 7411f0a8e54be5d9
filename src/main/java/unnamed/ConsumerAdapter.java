/*
 * Event for an ExoPlayer ListenerSet that passes each listener the shuffle-mode value read from
 * the wrapped PlayerState at dispatch time.
 */
package unnamed;

import com.google.android.exoplayer2.util.ListenerSet;

public final class ConsumerAdapter implements ListenerSet.Event {

  public final PlayerState source;

  @Override
  public final void invoke(Object thiz) {
    MediaPlayback.Listener playerListener = (MediaPlayback.Listener) thiz;
    playerListener.onShuffleModeEnabledChanged(this.source.shuffleMode);
  }

  public ConsumerAdapter(PlayerState source) {
    this.source = source;
  }
}
