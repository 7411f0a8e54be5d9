/*
 * Loads ads through a remote service obtained from a loader component built with the context and
 * ad unit id. loadAd registers an event listener and an empty context wrapper. sendRequest passes
 * the request with a callback bound to this loader. A RemoteException from either call is logged,
 * not rethrown, and onRelease does nothing.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzl;

import java.util.Objects;

public final class RemoteAdLoader implements AdLoader {
    public final RemoteAdService remoteService;
    public final AdLoadListener listener;
    public final long timeoutMillis;

    public RemoteAdLoader(long timeoutMillis, Context context, AdLoadListener listener, AdComponent component, String adUnitId) {
        this.timeoutMillis = timeoutMillis;
        this.listener = listener;
        LoaderComponentBuilder builder = component.newLoaderBuilder();
        // Fails fast on a null context before the builder receives it.
        Objects.requireNonNull(context);
        builder.context = context;
        builder.adUnitId = adUnitId;
        // The provided object is cast, so a provider that returns another type throws
        // ClassCastException here in the constructor.
        this.remoteService = (RemoteAdService) builder.build().serviceProvider.provide();
    }

    @Override
    public final void loadAd() {
        try {
            this.remoteService.setEventListener(new LoaderEventListener(this));
            this.remoteService.setContextWrapper(new ValueWrapper<>(null));
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void sendRequest(zzl adRequest) {
        try {
            this.remoteService.requestAd(adRequest, new LoaderRequestCallback(this));
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void onRelease() {
    }
}
