// Stand-in for the Google Mobile Ads SDK's stage that pre-processes the response.
package unnamed;

public final class ProcessingFactories {
    private ProcessingFactories() {
    }

    public static final PipelineStage PRE_PROCESS = new PipelineStage(TaskConfig.PRE_PROCESS);
}
