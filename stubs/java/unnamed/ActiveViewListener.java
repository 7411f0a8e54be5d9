// Stand-in for the Google Mobile Ads SDK's active-view listener.
package unnamed;

public interface ActiveViewListener {
    void onVisibilityChanged(VisibilityEvent event);
}
