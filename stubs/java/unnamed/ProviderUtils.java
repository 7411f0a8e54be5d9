// Stand-in for the Google Mobile Ads SDK's provider helper: memoize asks the provider once and keeps the value.
package unnamed;

public final class ProviderUtils {
    private ProviderUtils() {
    }

    public static ValueProvider memoize(ValueProvider provider) {
        return new ValueProvider() {
            private boolean done;
            private Object value;

            @Override
            public synchronized Object get() {
                if (!done) {
                    value = provider.get();
                    done = true;
                }
                return value;
            }
        };
    }
}
