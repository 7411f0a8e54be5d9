// Stand-in for the Google Mobile Ads SDK's ad-HTML load listener.
package unnamed;

public interface LoadListener {
    void onLoaded(String name, int size, String bundle, boolean view);
}
