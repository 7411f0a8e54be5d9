// Stand-in for the Google Mobile Ads SDK's signal callable: its signal is the source it belongs to.
package unnamed;

import java.util.concurrent.Callable;

public class SignalCallable implements Callable<Object> {
    public final int kind;
    public final Object source;

    public SignalCallable(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object call() {
        return source;
    }
}
