// Stand-in for the Google Mobile Ads SDK's object-wrapper helper under the name NativeAdViewHolderStub uses.
package unnamed;

public final class WrappedObjects {
    private WrappedObjects() {
    }

    public static Object unwrap(BinderWrapper wrapper) {
        return ActivityWrapper.unwrap(wrapper);
    }
}
