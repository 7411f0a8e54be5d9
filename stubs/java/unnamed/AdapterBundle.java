// Stand-in for the Google Mobile Ads SDK's loaded-adapter bundle: the adapter, its listener and the ad id.
package unnamed;

public class AdapterBundle extends AdLoadRequest {
    public Object adapter;
    public String adId;

    public AdapterBundle(Object adapter, AdapterListener listener, String adId) {
        super(listener);
        this.adapter = adapter;
        this.adId = adId;
    }
}
