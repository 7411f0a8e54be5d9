// Stand-in for the Google Mobile Ads SDK's stage that sends the HTTP request.
package unnamed;

public final class NetworkFactories {
    private NetworkFactories() {
    }

    public static final PipelineStage HTTP = new PipelineStage(TaskConfig.HTTP);
}
