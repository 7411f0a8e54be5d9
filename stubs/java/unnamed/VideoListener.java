// Stand-in for one of the ExoPlayer listener roles SurfaceCallbacks takes on (video events);
// SurfaceCallbacks implements it without further methods.
package unnamed;

public interface VideoListener {
}
