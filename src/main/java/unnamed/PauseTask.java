/*
 * Pauses the owner's controller: it sends "pause", cancels updates, clears playing and then
 * notifies state listeners. It does nothing when no controller is set, and it needs the controller
 * to be a DefaultPlaybackController.
 */
package unnamed;

public final class PauseTask implements Runnable
{
    public final ViewHost owner;

    public PauseTask(final ViewHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final ViewHost owner = this.owner;
        final PlaybackController j = owner.controller;
        if (j != null) {
            final DefaultPlaybackController playback = (DefaultPlaybackController) j;
            playback.sendCommand("pause");
            playback.cancelUpdates();
            playback.playing = false;
            ((DefaultPlaybackController) owner.controller).notifyStateChanged();
        }
    }
}
