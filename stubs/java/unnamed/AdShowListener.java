// Stand-in for the Google Mobile Ads SDK's ad-shown listener.
package unnamed;

public interface AdShowListener {
    void onShown();
}
