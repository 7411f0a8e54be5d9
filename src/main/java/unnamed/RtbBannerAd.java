/*
 * Loads an RTB banner through a remote adapter and then builds the banner ad object from the
 * result. loadAd sets the request id and, based on the interscroller config flag and the
 * response's rtbEnabled, asks the adapter for either an interscroller or a plain banner.
 * createRtbBannerAd picks the matching view, optionally transforms it, wraps it in an AdContainer
 * and hands it to the factory. Remote failures are rethrown as AdapterException.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;

import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public final class RtbBannerAd implements RtbAdapterLoader {
    public final Context context;
    public final BannerAdFactory config;
    public InterscrollerAdapter bannerAdapter = null;
    public View bannerView = null;

    public RtbBannerAd(Context context, BannerAdFactory bannerAdFactory) {
        this.context = context;
        this.config = bannerAdFactory;
    }

    /**
     * The request id is set on the adapter before either load call; a RemoteException there aborts
     * the load as an AdapterException.
     */
    @Override
    public final void loadAd(AdRequestContext requestContext, AdResponse response, AdapterBundle bundle) throws AdapterException {
        boolean z;
        try {
            ((RemoteRtbAdapter) bundle.adapter).setRequestId(response.requestId);
            ConfigFlag adFlag = ConfigKeys.BANNER_INTERSCROLLER;
            z = (Boolean) ConfigManager.instance.flags.get(adFlag);
        } catch (RemoteException e) {
            throw new AdapterException(e);
        }
        final Context context = this.context;
        final AdapterListener adapterListener = bundle.listener;
        final Object adapter = bundle.adapter;
        final JSONObject jSONObject = response.extras;
        try {
            // Both branches pass the same arguments: ad unit id, extras serialized to a JSON
            // string, signals data and extra, the context wrapped in ActivityWrapper, an error
            // forwarder and the bundle listener as the load callback.
            if (z && response.rtbEnabled) {
                ((RemoteRtbAdapter) adapter).loadInterscrollerAd(response.adUnitId, jSONObject.toString(), ((SignalsProvider) requestContext.config.signals).signalsData, new ActivityWrapper<>(context), new AdErrorForwarder(this, bundle), (BannerLoadCallback) adapterListener, ((SignalsProvider) requestContext.config.signals).signalsExtra);
                return;
            }
            ((RemoteRtbAdapter) adapter).loadBannerAd(response.adUnitId, jSONObject.toString(), ((SignalsProvider) requestContext.config.signals).signalsData, new ActivityWrapper<>(context), new AdErrorForwarder(this, bundle), (BannerLoadCallback) adapterListener, ((SignalsProvider) requestContext.config.signals).signalsExtra);
        } catch (RemoteException e2) {
            throw new AdapterException(e2);
        }
    }

    @Override
    public final Object createRtbBannerAd(AdRequestContext requestContext, AdResponse response, AdapterBundle bundle) throws AdapterException {
        ConfigFlag adFlag = ConfigKeys.BANNER_INTERSCROLLER;
        View view;
        // Uses the same condition as loadAd, so the view source matches the kind of ad that was
        // requested.
        if ((Boolean) ConfigManager.instance.flags.get(adFlag) && response.rtbEnabled) {
            boolean shouldTransform;
            try {
                view = (View) ActivityWrapper.unwrap(bannerAdapter.getView());
                shouldTransform = bannerAdapter.shouldTransformView();
            } catch (RemoteException e) {
                throw new AdapterException(e);
            }
            if (view == null) {
                throw new AdapterException(new Exception("BannerRtbAdapterWrapper interscrollerView should not be null"));
            }
            // The transform is chained onto an already completed future so ViewTransform runs on
            // VIEW_EXECUTOR, and get blocks this thread until it yields the replacement view;
            // interruption or failure becomes an AdapterException.
            if (shouldTransform) {
                AdFuture future = FutureUtil.transform(FutureUtil.immediate(null), new ViewTransform(1, this, view, response), AdExecutors.VIEW_EXECUTOR);
                try {
                    view = (View) future.get();
                } catch (InterruptedException | ExecutionException e2) {
                    throw new AdapterException(e2);
                }
            }
        } else {
            view = bannerView;
        }
        String adId = bundle.adId;
        AdLoadParams params = new AdLoadParams(requestContext, response, adId);
        // The container takes the first entry of response.adSizes, so that list must not be empty,
        // and carries no signals.
        AdContainer container = new AdContainer(view, null, new AdapterCallback(4, bundle), (AdSizeSpec) response.adSizes.get(0));
        // After the factory builds the ad, its view host receives the same view, and the bundle
        // listener, which must be a ResponseInfoListener, gets the response info before the ad
        // object is returned.
        BannerAd bannerAd = config.create(params, container);
        ((AdViewHost) bannerAd.adViewHostProvider.get()).setAdView(view);
        ((ResponseInfoListener) bundle.listener).onResponseInfo(bannerAd.getResponseInfo());
        return bannerAd.getAd();
    }
}
