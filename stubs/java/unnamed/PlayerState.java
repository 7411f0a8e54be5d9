// Stand-in for ExoPlayer's player state snapshot that ConsumerAdapter reads the shuffle mode from.
package unnamed;

public final class PlayerState {
    public final int shuffleMode;

    public PlayerState(int shuffleMode) {
        this.shuffleMode = shuffleMode;
    }
}
