// Stand-in for the Google Mobile Ads SDK's holder of its process-wide services (renamed internal;
// play-services-ads is not served): the bitmap store, the client utilities, the background looper and the
// exception reporter.
package unnamed;

public final class AppGlobals {
    public static final AppGlobals instance = new AppGlobals();

    public final BitmapStore bitmapStore = new BitmapStore();
    public final ClientUtils clientUtils = new ClientUtils();
    public final LooperProvider looperProvider = new LooperProvider();
    public final ErrorReporter errorReporter = new ErrorReporter();

    private AppGlobals() {
    }
}
