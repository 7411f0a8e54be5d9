// Stand-in for the Google Mobile Ads SDK's visibility state listener.
package unnamed;

public interface VisibilityListener {
    void onStateChanged(VisibilityEvent event);
}
