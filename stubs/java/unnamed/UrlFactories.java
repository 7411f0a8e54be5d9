// Stand-in for the Google Mobile Ads SDK's stage that builds the request URL.
package unnamed;

public final class UrlFactories {
    private UrlFactories() {
    }

    public static final PipelineStage BUILD_URL = new PipelineStage(TaskConfig.BUILD_URL);
}
