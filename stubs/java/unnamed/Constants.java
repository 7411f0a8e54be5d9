// Stand-in for a Google Mobile Ads SDK internal (renamed; play-services-ads is not served) that
// listener glue reads a static value from before dispatching. SurfaceCallbacks also uses it as the
// owner of a video surface (the SDK's bundled player): it is handed the surface to draw on, keeps the
// surface it wraps from a texture, and is told the surface size (0 x 0 when the surface is gone).
package unnamed;

import android.view.Surface;

public final class Constants {
    public Constants() {
    }

    public static final int DEFAULT_VALUE = 0;

    public static int flags;

    /** Surface SurfaceCallbacks wrapped from a texture. */
    public Surface surface;

    /** Surface to draw on, null when none. */
    public Surface outputSurface;

    public int surfaceWidth;
    public int surfaceHeight;

    public void setSurface(Surface surface) {
        outputSurface = surface;
    }

    public void onSurfaceSizeChanged(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }
}
