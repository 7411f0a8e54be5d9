// Stand-in for one of the ExoPlayer listener roles SurfaceCallbacks takes on (renderer events);
// SurfaceCallbacks implements it without further methods.
package unnamed;

public interface RenderListener {
}
