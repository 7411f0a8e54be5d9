// Stand-in for the Google Mobile Ads SDK's loader settings of an ad config: holds its source.
package unnamed;

public class LoaderSettings {
    public Object source;

    public LoaderSettings(Object source) {
        this.source = source;
    }
}
