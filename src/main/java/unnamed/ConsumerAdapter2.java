package unnamed;

public final class ConsumerAdapter2 implements Callbacks.Callback {
    public final AudioAttributesInfo listener;

    /**
     * Each callback must be a PlayerListener, and each one receives the same audio attributes.
     */
    @Override
    public final void invoke(Object callback) {
        ((PlayerHost.PlayerListener) callback).onAudioAttributesChanged(listener);
    }

    public ConsumerAdapter2(final AudioAttributesInfo listener) {
        this.listener = listener;
    }

}
