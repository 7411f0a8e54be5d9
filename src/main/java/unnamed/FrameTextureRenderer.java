/*
 * Receives frame-available callbacks from a SurfaceTexture and posts itself to the given handler,
 * so updateTexImage runs on that handler's thread. The EGL and texture fields are public and
 * assigned outside this class. The id holder has room for exactly one texture id.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;

public final class FrameTextureRenderer implements SurfaceTexture.OnFrameAvailableListener, Runnable {
  public final int[] textureIdHolder;
  
  public static final int[] EGL_CONFIG_ATTRIBUTES = new int[] { 
      12352, 4, 12324, 8, 12323, 8, 12322, 8, 12321, 8, 
      12325, 0, 12327, 12344, 12339, 4, 12344 };
  
  public EGLDisplay eglDisplay;
  
  public EGLSurface eglSurface;
  
  public final Handler handler;
  
  public SurfaceTexture surfaceTexture;
  
  public EGLContext eglContext;
  
  public FrameTextureRenderer(Handler handler) {
    this.handler = handler;
    this.textureIdHolder = new int[1];
  }
  
  @Override
  public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
    this.handler.post(this);
  }
  
  @Override
  public final void run() {
    SurfaceTexture texture = this.surfaceTexture;
    // Until a surface texture is assigned, a run does nothing. A RuntimeException from
    // updateTexImage is caught and dropped, so the texture keeps its previous image.
    if (texture != null)
      try {
        texture.updateTexImage();
        return;
      } catch (RuntimeException runtimeException) {} 
  }
  
  public static final class FrameRenderException extends RuntimeException {
    public FrameRenderException(String message) {
      super(message);
    }
  }
}
