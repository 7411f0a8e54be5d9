/*
 * Release callback that stops the bridge's controller when one is present and does nothing
 * otherwise.
 */
package unnamed;

public final class PlayerReleaser implements ReleaseCallback {
    public final AdWebBridge player;

    public PlayerReleaser(PlayerSource player) {
        this.player = player;
    }

    @Override
    public final void release() {
        AdWebBridge player = this.player;
        if (player.getController() != null) {
            player.getController().stop();
        }
    }
}
