// Stand-in for the Google Mobile Ads SDK's loader of one ad format: makes a request and loads it, giving a
// future of the ad. No ad service runs here, so the load fails with that reason.
package unnamed;

public class FormatLoader {
    public final LoaderBuilder builder;

    public FormatLoader(LoaderBuilder builder) {
        this.builder = builder;
    }

    public Object newRequest() {
        return builder.configModule != null ? builder.configModule.config : null;
    }

    public AsyncResult load(Object request) {
        return new FailedFuture(new IllegalStateException("The Google Mobile Ads service is not available"));
    }
}
