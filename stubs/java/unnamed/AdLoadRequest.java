// Stand-in for the Google Mobile Ads SDK's adapter load request: holds the listener the load reports to.
package unnamed;

public class AdLoadRequest {
    public AdapterListener listener;

    public AdLoadRequest() {
    }

    public AdLoadRequest(AdapterListener listener) {
        this.listener = listener;
    }
}
