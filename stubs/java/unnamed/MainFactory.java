// Stand-in for the Google Mobile Ads SDK's main request factory: stages, time provider and provider set.
package unnamed;

public class MainFactory implements Provider3 {
    public final StageSet stages;
    public final Provider3 timeProvider;
    public final Object setProvider;
    public final int kind;

    public MainFactory(StageSet stages, Provider3 timeProvider, Object setProvider, int kind) {
        this.stages = stages;
        this.timeProvider = timeProvider;
        this.setProvider = setProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return stages;
    }
}
