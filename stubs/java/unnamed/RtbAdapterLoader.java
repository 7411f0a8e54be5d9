// Stand-in for the Google Mobile Ads SDK's RTB adapter loader: loads an ad and creates it from a response.
package unnamed;

public interface RtbAdapterLoader extends AdSource {
    void loadAd(AdRequestContext requestContext, AdResponse response, AdapterBundle bundle) throws AdapterException;

    Object createRtbBannerAd(AdRequestContext requestContext, AdResponse response, AdapterBundle bundle)
            throws AdapterException;
}
