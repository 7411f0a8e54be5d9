/*
 * Forwards surface lifecycle events from SurfaceView holders and TextureViews to the owner,
 * reporting the current width and height, or 0×0 when a surface goes away. For a TextureView it
 * also creates a Surface from the SurfaceTexture when it becomes available and hands it to the
 * owner. When the texture is destroyed, it passes null to setSurface.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

public final class SurfaceCallbacks
        implements
        SurfaceHolder.Callback,
        TextureView.SurfaceTextureListener,
        PlaybackListener,
        VideoListener,
        RenderListener {

    public final Constants owner;

    public SurfaceCallbacks(Constants owner) {
        this.owner = owner;
    }

    /* SurfaceHolder.Callback */

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {}

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int ignored, int width, int height) {
        int flags = Constants.flags;
        owner.onSurfaceSizeChanged(width, height);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        int flags = Constants.flags;
        owner.onSurfaceSizeChanged(0, 0);
    }

    /* TextureView.SurfaceTextureListener */

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        int flags = Constants.flags;
        // The new Surface is both passed to setSurface and kept in owner.surface; the destroy
        // callback passes null to setSurface but leaves that field unchanged.
        Surface surface = new Surface(st);
        owner.setSurface(surface);
        owner.surface = surface;
        owner.onSurfaceSizeChanged(width, height);
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
        int flags = Constants.flags;
        owner.onSurfaceSizeChanged(width, height);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        int flags = Constants.flags;
        owner.setSurface(null);
        owner.onSurfaceSizeChanged(0, 0);
        // Returning true lets the TextureView release the SurfaceTexture itself after this call.
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture st) {}
}
