// Stand-in for a Glide 3 GIF internal that the app's copy of GifFrameLoader uses (package-private or private in Glide 3.8.0: RequestManager.GenericModelRequest's typed request): a LoadRequestBuilder of frames, decoding
// the data into bitmaps.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestTracker;

public class TypedLoadRequestBuilder<M, D> extends LoadRequestBuilder<M, D, Bitmap, Bitmap> {
    public TypedLoadRequestBuilder(Context context, Glide glide, Class<M> modelClass, ModelLoader<M, D> modelLoader,
            Class<D> dataClass, RequestTracker requestTracker, Lifecycle lifecycle) {
        super(context, glide, modelClass, modelLoader, dataClass, Bitmap.class, requestTracker, lifecycle);
    }
}
