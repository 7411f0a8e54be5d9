// Stand-in for the Google Mobile Ads SDK's dagger helper: singleton gives a provider that asks the given one
// once (a provider, or a plain value as is).
package unnamed;

public final class Providers {
    private Providers() {
    }

    public static Provider3 singleton(Object provider) {
        return new Provider3() {
            private boolean done;
            private Object value;

            @Override
            public synchronized Object get() {
                if (!done) {
                    value = provider instanceof Provider3 ? ((Provider3) provider).get() : provider;
                    done = true;
                }
                return value;
            }
        };
    }
}
