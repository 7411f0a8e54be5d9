// Stand-in for the Google Mobile Ads SDK's active-view visibility event.
package unnamed;

public class VisibilityEvent {
    public final boolean visible;

    public VisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
