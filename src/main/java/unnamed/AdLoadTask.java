/*
 * Runnable that carries one of two jobs, chosen by the constructor used and stored in kind. The ad
 * job builds a RewardedAdHolder, turns the stored AdRequest into a request through
 * AdRequestFactory and starts a load whose results go through an adapter around the callback. The
 * report job sends a failure to the manager's exception reporter and then delivers null to the
 * request queue. The four Object fields are shared slots: each constructor fills them with
 * different types, and run casts them back to match kind.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.AdRequest;

public final class AdLoadTask implements Runnable {
    /**
     * 0 selects the ad load and 1 the failure report; run treats any value other than 0 as the
     * report job.
     */
    public final int kind;
    public final Object context;
    public final String adUnitId;
    public final Object payload;
    public final Object listener;

    public AdLoadTask(Context context, String adUnitId, AdRequest requestParams, AdLoadCallback callback) {
        this.kind = 0;
        this.context = context;
        this.adUnitId = adUnitId;
        this.payload = requestParams;
        this.listener = callback;
    }

    /**
     * Stores the label in adUnitId so that run can hand it to the queue.
     */
    public AdLoadTask(AttributionContext context, Throwable error, RequestQueue queue, String label) {
        this.kind = 1;
        this.context = context;
        this.payload = error;
        this.listener = queue;
        this.adUnitId = label;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.context;
                String adUnitId = this.adUnitId;
                AdRequest request = (AdRequest) this.payload;
                final AdLoadCallback callback = (AdLoadCallback) this.listener;
                try {
                    RewardedAdHolder holder = new RewardedAdHolder(context, adUnitId);
                    AdRequestInfo requestInfo = request.info;
                    try {
                        RewardedAdDelegate bridge = holder.delegate;
                        // When the holder has no delegate, no load starts and the callback is
                        // never called.
                        if (bridge != null) {
                            bridge.load(AdRequestFactory.buildRequest(holder.requestContext, requestInfo), new RewardedAdLoadCallbackAdapter(callback, holder));
                        }
                    } catch (RemoteException remoteException) {
                        Logger2.error("#007 Could not call remote method.", remoteException);
                    }
                } catch (IllegalStateException illegalState) {
                    AdServices.forContext(context).reportException("RewardedAd.load", illegalState);
                }
                return;
            default:
                AttributionContext attribution = (AttributionContext) this.context;
                AttributionManager manager = attribution.manager;
                // Lazily resolve the exception reporter before reporting the failure
                manager.errorReporter = AdServices.forContext(manager.context);
                attribution.manager.errorReporter.reportException("AttributionReporting.registerSourceAndPingClickUrl", (Throwable) this.payload);
                ((RequestQueue) this.listener).deliver(this.adUnitId, null);
                return;
        }
    }
}
