// Stand-in for the Google Mobile Ads SDK's context signal task: its signal is the factory it belongs to.
package unnamed;

import java.util.concurrent.Callable;

public class ContextTask implements Callable<Object> {
    public final Object factory;
    public final int kind;

    public ContextTask(Object factory, int kind) {
        this.factory = factory;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return factory;
    }
}
