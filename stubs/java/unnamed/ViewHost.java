// Stand-in for the Google Mobile Ads SDK's video view host: holds its playback controller.
package unnamed;

public class ViewHost {
    public PlaybackController controller;
}
