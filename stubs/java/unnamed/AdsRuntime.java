// Stand-in for the Google Mobile Ads SDK's process-wide runtime as AdRequestFactory reads it: the global
// request settings.
package unnamed;

public final class AdsRuntime {
    private static final AdsRuntime INSTANCE = new AdsRuntime();

    public final RequestSettings requestSettings = new RequestSettings();

    public static AdsRuntime get() {
        return INSTANCE;
    }
}
