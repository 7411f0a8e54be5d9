// Stand-in for the Google Mobile Ads SDK's lazy-value helper.
package unnamed;

public final class LazyValues {
    private LazyValues() {
    }

    public static LazyValue of(Provider3 provider) {
        return new LazyValue(provider);
    }
}
