/*
 * Returns the lite ad SDK's version string. It gets the ad SDK manager for the context held by its
 * provider, asks the manager's lite SDK info for a version, and returns that version's w field. It
 * returns null when there is no info object, when the call throws RemoteException, or when no
 * version comes back.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzen;

public final class AdSdkVersionProvider implements DataProviderSource {

    public final Provider3 contextProviderHolder;

    public AdSdkVersionProvider(ContextProvider contextProviderHolder) {
        this.contextProviderHolder = contextProviderHolder;
    }

    @Override
    public final String get() {
        AdSdkManager manager = AdSdkManager.getInstance(((ContextProvider) contextProviderHolder).getContext());
        LiteSdkInfo liteSdkInfo = (LiteSdkInfo) manager.liteSdkInfo;

        zzen version;
        if (liteSdkInfo != null) {
            try {
                // keeps the RemoteException handler below valid for the compiler
                if (false) {
                    throw (RemoteException) null;
                }
                version = liteSdkInfo.getLiteSdkVersion();
            } catch (RemoteException ignored) {
                version = null;
            }
        } else {
            version = null;
        }

        // A null version from any of the branches above maps to null rather than throwing.
        return (version != null) ? version.w : null;
    }
}
