// Stand-in for the Google Mobile Ads SDK's request pipeline stages: each names its task.
package unnamed;

public class PipelineStage implements Provider3 {
    public final TaskConfig task;

    public PipelineStage(TaskConfig task) {
        this.task = task;
    }

    @Override
    public Object get() {
        return task;
    }
}
