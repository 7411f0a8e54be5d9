// Stand-in for the Google Mobile Ads SDK's store module: holds and provides its store.
package unnamed;

public class StoreModule implements Provider3 {
    public final Object store;

    public StoreModule(Object store) {
        this.store = store;
    }

    public Object provide() {
        return store;
    }

    @Override
    public Object get() {
        return store;
    }
}
