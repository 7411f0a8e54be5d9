/*
 * Decodes incoming binder transactions and applies them to the NativeAdViewHolderImpl that this
 * object must be. Code 1 attaches a native ad, code 2 destroys the holder and code 3 unregisters
 * the ad read from the parcel. Any other code returns false, and each handled code writes an empty
 * success reply.
 */
package unnamed;

import android.os.Parcel;

public abstract class NativeAdViewHolderStub extends BinderBase {
    public NativeAdViewHolderStub() {
        super("com.google.android.gms.ads.internal.formats.client.INativeAdViewHolderDelegate");
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        // Attachment runs under the holder's lock, and anything that doesn't unwrap to an
        // InternalNativeAd is only logged. The previous ad gets removeHolder before the account
        // check, even when the new ad is then refused. Only an enabled ad is stored, registered
        // and given the holder view.
        if (i == 1) {
            BinderWrapper wrapper = ParcelReader.readObjectWrapper(parcel, parcel);
            NativeAdViewHolderImpl holder = (NativeAdViewHolderImpl) this;
            synchronized (holder) {
                Object unwrapped = WrappedObjects.unwrap(wrapper);
                if (!(unwrapped instanceof InternalNativeAd)) {
                    AdsLogger.warn("Not an instance of InternalNativeAd. This is most likely a transient error");
                } else {
                    InternalNativeAd previous = holder.nativeAd;
                    if (previous != null) {
                        previous.removeHolder(holder);
                    }
                    InternalNativeAd nativeAd = (InternalNativeAd) unwrapped;
                    if (nativeAd.accountSettings.isFeatureEnabled()) {
                        holder.nativeAd = nativeAd;
                        nativeAd.addHolder(holder);
                        holder.nativeAd.updateView(holder.getHolderView());
                    } else {
                        AdsLogger.error("Your account must be enabled to use this feature. Talk to your account manager to request this feature for your account.");
                    }
                }
            }
        } else if (i == 2) {
            ((NativeAdViewHolderImpl) this).destroy();
        } else if (i == 3) {
            BinderWrapper wrapper = ParcelReader.readObjectWrapper(parcel, parcel);
            ((NativeAdViewHolderImpl) this).unregisterNativeAd(wrapper);
        } else {
            return false;
        }
        parcel2.writeNoException();
        return true;
    }
}
