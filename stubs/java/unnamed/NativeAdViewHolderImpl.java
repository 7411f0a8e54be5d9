// Stand-in for the Google Mobile Ads SDK's native ad view holder (the implementation behind
// NativeAdViewHolderStub's binder calls): holds its view and the native ad it is attached to;
// destroy and unregisterNativeAd detach it from that ad.
package unnamed;

public class NativeAdViewHolderImpl extends NativeAdViewHolderStub {
    public InternalNativeAd nativeAd;
    public final Object holderView;

    public NativeAdViewHolderImpl(Object holderView) {
        this.holderView = holderView;
    }

    public Object getHolderView() {
        return holderView;
    }

    public synchronized void destroy() {
        if (nativeAd != null) {
            nativeAd.removeHolder(this);
            nativeAd = null;
        }
    }

    public synchronized void unregisterNativeAd(BinderWrapper wrapper) {
        Object unwrapped = WrappedObjects.unwrap(wrapper);
        if (unwrapped instanceof InternalNativeAd) {
            ((InternalNativeAd) unwrapped).removeHolder(this);
            if (unwrapped == nativeAd) {
                nativeAd = null;
            }
        }
    }
}
