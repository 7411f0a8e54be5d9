package unnamed;

/**
 * Holds the process-wide PlayerFactoryConfig. init keeps the first config set; with null it makes
 * the default one.
 */
public final class PlayerFactoryHolder {
    public static PlayerFactoryConfig config;

    private PlayerFactoryHolder() {
    }

    public static synchronized void init(PlayerFactoryConfig newConfig) {
        if (config == null) {
            config = newConfig != null ? newConfig : new PlayerFactoryConfig();
        }
    }
}
