// Stand-in for the Google Mobile Ads SDK's stage that collects Play services signals.
package unnamed;

public final class SignalFactories {
    private SignalFactories() {
    }

    public static final PipelineStage GMS_SIGNALS = new PipelineStage(TaskConfig.GMS_SIGNALS);
}
