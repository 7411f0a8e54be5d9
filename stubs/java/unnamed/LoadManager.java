// Stand-in for a Glide 3 GIF internal that the app's copy of GifFrameLoader uses (package-private or private in Glide 3.8.0: the fields of RequestManager): the context, Glide, the request tracker and the lifecycle that
// request builders are made with.
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestTracker;

public class LoadManager {
    public final Context context;
    public final Glide imageLoader;
    public final RequestTracker requestTracker;
    public final Lifecycle lifecycle;

    public LoadManager(Context context, Glide imageLoader, RequestTracker requestTracker, Lifecycle lifecycle) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.requestTracker = requestTracker;
        this.lifecycle = lifecycle;
    }
}
