// Stand-in for the Google Mobile Ads SDK's runtime singleton as PdfViewUtils reads it: its config.
package unnamed;

public final class AdRuntime {
    public static final AdRuntime instance = new AdRuntime();

    private final RuntimeConfig config = new RuntimeConfig();

    private AdRuntime() {
    }

    public RuntimeConfig configStore() {
        return config;
    }
}
