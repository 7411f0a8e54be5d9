package unnamed;

public final class ParamsBinder implements ListenerEvent {
    public final int flags;
    public final PlaybackPosition first;
    public final PlaybackPosition second;

    public ParamsBinder(int param, PlaybackPosition firstPosition, PlaybackPosition secondPosition) {
        this.flags = param;
        this.first = firstPosition;
        this.second = secondPosition;
    }

    /**
     * Forwards the stored flags and both positions. obj must be a PlaybackListener or the cast
     * throws.
     */
    @Override
    public final void accept(Object obj) {
        ((PlaybackListener) obj).write(flags, first, second);
    }
}
