// Stand-in for the Google Mobile Ads SDK's active-view state: visibility, time and the last event.
package unnamed;

public class ActiveViewState {
    public boolean visible;
    public long timestamp;
    public VisibilityEvent event;
}
