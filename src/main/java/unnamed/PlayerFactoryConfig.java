package unnamed;

/**
 * Player settings shared by every MediaPlayerController: which engine factory new controllers
 * start with.
 */
public final class PlayerFactoryConfig {
    public boolean enabled = true;
    public PlayerFactory factory = new DefaultPlayerEngine();
}
