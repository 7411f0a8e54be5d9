// Stand-in for a Glide 3 GIF internal that the app's copy of GifFrameLoader uses (package-private or private in Glide 3.8.0: SimpleTarget with its request in a field): a Glide Target of any size that keeps its request;
// subclasses take the loaded resource (as Object: the raw Target, so the erased override the app's
// copy declares is the one Glide calls). Lifecycle and placeholder calls do nothing.
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

@SuppressWarnings("rawtypes")
public abstract class ResourceTarget<Z> implements Target {
    public Request request;

    @Override
    public abstract void onResourceReady(Object resource, GlideAnimation animation);

    @Override
    public void getSize(SizeReadyCallback callback) {
        callback.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }

    @Override
    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
