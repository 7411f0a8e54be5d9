package unnamed;

/**
 * Passes the shuffle mode of its PlayerState to each PlayerListener it is invoked with.
 */
public final class ConsumerAdapter implements Callbacks.Callback {

  public final PlayerState source;

  @Override
  public final void onEvent(Object thiz) {
    PlayerEvents.PlayerListener playerListener = (PlayerEvents.PlayerListener) thiz;
    playerListener.onShuffleModeEnabledChanged(this.source.shuffleMode);
  }

  public ConsumerAdapter(PlayerState source) {
    this.source = source;
  }
}
