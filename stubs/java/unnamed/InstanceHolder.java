// Stand-in for the Google Mobile Ads SDK's holder of an instance (SwitchingProvider; for
// DispatchRunnable, one with a handler holder).
package unnamed;

public class InstanceHolder {
    /** An instance with the handler its requests are posted to. */
    public static class Instance {
        public final HandlerHolder handlerHolder;

        public Instance(HandlerHolder handlerHolder) {
            this.handlerHolder = handlerHolder;
        }
    }

    public final Instance instance;

    public InstanceHolder(Instance instance) {
        this.instance = instance;
    }
}
