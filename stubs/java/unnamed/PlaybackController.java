// Stand-in for the Google Mobile Ads SDK's video playback controller type.
package unnamed;

public interface PlaybackController {
}
