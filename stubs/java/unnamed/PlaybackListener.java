// Stand-in for one of the ExoPlayer listener roles SurfaceCallbacks takes on; SurfaceCallbacks
// implements it without further methods.
package unnamed;

public interface PlaybackListener {
}
