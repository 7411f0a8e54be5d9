// Stand-in for the Google Mobile Ads SDK's static providers: APP_DEFAULTS provides the services' logger.
package unnamed;

public final class StaticProviders {
    private StaticProviders() {
    }

    public static final AppDefaults APP_DEFAULTS = new AppDefaults(new LoggerProvider());
}
