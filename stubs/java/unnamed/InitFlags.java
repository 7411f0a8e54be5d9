// Stand-in for the Google Mobile Ads SDK's initialization flags (renamed internal; play-services-ads is not
// served): whether initialization may run on the background or the secondary executor. No flag store can be
// reached, so each holds its default (off: initialization runs on the calling thread).
package unnamed;

public final class InitFlags {
    private InitFlags() {
    }

    public static final StoredFlag onBackgroundThread = new StoredFlag("ads:init_on_background_thread", false);
    public static final StoredFlag onSecondaryExecutor = new StoredFlag("ads:init_on_secondary_executor", false);
}
