/*
 * Groups unrelated hooks: string concatenation helpers and a video-disabled ListenerSet event. A
 * component factory builds an x20 from the container's AbstractLibraryVersion set and a single
 * shared vl0. A Task listener stores a user token on success, and a service iterator yields a
 * single AndroidDispatcherFactory.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.Set;

public final class ComponentRegistrar implements ListenerSet.Event, fp, OnCompleteListener
{
    public ComponentRegistrar() {}

    /**
     * Ints are written in decimal with no separators; for example ("a", 1, "b", 2) gives "a1b2".
     */
    public static String concatWithInts(String tag, int curPosition, String metadata, int mediaPlaylistSize) {
        return tag + curPosition + metadata + mediaPlaylistSize;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener)listener).onVideoDisabled();
    }

    @Override
    public Object b(pm1 container) {
        Set healthListeners = container.e(AbstractLibraryVersion.class);
        // Lazily creates the shared instance under the class lock.
        vl0 globalDetector = vl0.b;
        if (globalDetector == null) {
            synchronized (vl0.class) {
                // The value is read again inside the lock, because another thread may have created
                // the instance between the first check and taking the lock; without this, two
                // instances could be created.
                globalDetector = vl0.b;
                if (globalDetector == null) {

                    globalDetector = new vl0();
                    vl0.b = globalDetector;
                }
            }
        }

        return new x20(healthListeners, globalDetector);
    }

    @Override
    public void onComplete(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // A failed task changes nothing, so any token stored earlier stays in place.
        if (task.isSuccessful()) {
            String appId = Analytics.getUserToken();
            FirebaseTokenStore.a().o = new mk1(appId);
        }
    }

    /**
     * Both arguments are ignored.
     */
    public ComponentRegistrar(AnalyticsListener.EventTime event, DecoderCounters source) {}

    /**
     * Any Throwable while building the factory is rethrown as ServiceConfigurationError, the same
     * error type ServiceLoader uses. The iterator yields exactly one element.
     */
    public static Iterator<MainDispatcherFactory> getServices() {
        List<MainDispatcherFactory> services;

        try {
            services = Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()});
        } catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
        return services.iterator();
    }
}
