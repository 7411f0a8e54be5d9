// Stand-in for the Google Mobile Ads SDK's request context of an RTB load: its loader config.
package unnamed;

public class AdRequestContext {
    public final LoaderConfig config;

    public AdRequestContext(LoaderConfig config) {
        this.config = config;
    }
}
