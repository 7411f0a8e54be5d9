// Stand-in for a Glide 3 GIF internal that the app's copy of GifFrameLoader uses (package-private or private in Glide 3.8.0: RequestManagerRetriever, whose Context lookup javac can't reach here because of Glide 3's
// support-library overloads): the application-wide LoadManager, made on first use, whose lifecycle is
// always started.
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestTracker;

public final class LoadManagerRetriever {
    public static final LoadManagerRetriever INSTANCE = new LoadManagerRetriever();

    private LoadManager applicationManager;

    public synchronized LoadManager get(Context context) {
        if (applicationManager == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            Lifecycle started = new Lifecycle() {
                @Override
                public void addListener(LifecycleListener listener) {
                    listener.onStart();
                }
            };
            applicationManager = new LoadManager(app, Glide.get(app), new RequestTracker(), started);
        }
        return applicationManager;
    }
}
