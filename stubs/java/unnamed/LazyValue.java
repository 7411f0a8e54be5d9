// Stand-in for the Google Mobile Ads SDK's lazy value: asks its provider once, on first get.
package unnamed;

public class LazyValue {
    private Provider3 provider;
    private Object value;

    public LazyValue(Provider3 provider) {
        this.provider = provider;
    }

    public synchronized Object get() {
        if (provider != null) {
            value = provider.get();
            provider = null;
        }
        return value;
    }
}
