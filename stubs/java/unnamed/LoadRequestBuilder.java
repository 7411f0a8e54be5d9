// Stand-in for a Glide 3 GIF internal that the app's copy of GifFrameLoader uses (package-private or private in Glide 3.8.0: GenericRequestBuilder with its options in fields): collects the model, the load provider,
// caching, the disk cache strategy (R8's unboxed enum: ordinal + 1 of Glide's DiskCacheStrategy, 0
// for unset), the override size and the signature, and into() starts the load through a Glide
// RequestManager on the builder's context and lifecycle.
package unnamed;

import android.content.Context;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.manager.RequestTracker;
import com.bumptech.glide.request.target.Target;

import java.util.Collections;
import java.util.Set;

@SuppressWarnings({"rawtypes", "unchecked"})
public class LoadRequestBuilder<M, D, R, T> {
    public final Context context;
    public final Glide glide;
    public final Class<M> modelClass;
    public final ModelLoader<M, D> modelLoader;
    public final Class<D> dataClass;
    public final Class<T> transcodeClass;
    public final RequestTracker requestTracker;
    public final Lifecycle lifecycle;
    public M model;
    public boolean isModelSet;
    public FrameLoadProvider loadProvider = new FrameLoadProvider();
    public boolean isCacheable = true;
    public int diskCacheStrategy;
    public int overrideWidth = -1;
    public int overrideHeight = -1;
    public Key signature;
    private RequestManager manager;

    public LoadRequestBuilder(Context context, Glide glide, Class<M> modelClass, ModelLoader<M, D> modelLoader,
            Class<D> dataClass, Class<T> transcodeClass, RequestTracker requestTracker, Lifecycle lifecycle) {
        this.context = context;
        this.glide = glide;
        this.modelClass = modelClass;
        this.modelLoader = modelLoader;
        this.dataClass = dataClass;
        this.transcodeClass = transcodeClass;
        this.requestTracker = requestTracker;
        this.lifecycle = lifecycle;
    }

    public LoadRequestBuilder<M, D, R, T> signature(Key signature) {
        this.signature = signature;
        return this;
    }

    // Unlike Glide 3's GenericRequestBuilder.into, which throws IllegalArgumentException when no
    // model was set, this stub never checks isModelSet and loads whatever model holds, even null.
    public <Y extends Target> Y into(Y target) {
        if (manager == null) {
            // The request runs on a RequestManager made here, which keeps its own new
            // RequestTracker. So the requestTracker and glide fields go unused, whereas Glide's
            // builder runs the request on the tracker it was given.
            manager = new RequestManager(context, lifecycle, new RequestManagerTreeNode() {
                @Override
                public Set<RequestManager> getDescendants() {
                    return Collections.emptySet();
                }
            });
        }
        GenericRequestBuilder request = manager.using(modelLoader, dataClass).load(model).as(transcodeClass);
        if (loadProvider.sourceEncoder != null) {
            request = request.sourceEncoder(loadProvider.sourceEncoder);
        }
        if (loadProvider.sourceDecoder != null) {
            request = request.decoder(loadProvider.sourceDecoder);
        }
        request = request.skipMemoryCache(!isCacheable);
        if (diskCacheStrategy > 0) {
            request = request.diskCacheStrategy(DiskCacheStrategy.values()[diskCacheStrategy - 1]);
        }
        if (overrideWidth != -1 || overrideHeight != -1) {
            request = request.override(overrideWidth, overrideHeight);
        }
        if (signature != null) {
            request = request.signature(signature);
        }
        return (Y) request.into(target);
    }
}
