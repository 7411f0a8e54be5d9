// Stand-in for the Google Mobile Ads SDK's component bound to an executor.
package unnamed;

import java.util.concurrent.Executor;

public class ExecutorComponent {
    public final ComponentDelegate component;
    public final Executor executor;

    public ExecutorComponent(ComponentDelegate component, Executor executor) {
        this.component = component;
        this.executor = executor;
    }
}
