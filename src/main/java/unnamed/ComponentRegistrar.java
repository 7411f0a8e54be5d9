package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.Set;

public final class ComponentRegistrar implements Callbacks.Callback, fp, ab1
{
    public ComponentRegistrar() {}

    /**
     * Integers are appended in decimal. For example, ("a", 1, "b", 2) gives "a1b2".
     */
    public static String concatWithInts(String tag, int curPosition, String metadata, int mediaPlaylistSize) {
        return tag + curPosition + metadata + mediaPlaylistSize;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    @Override
    public void release(Object listener) {
        ((c5)listener).E0();
    }

    @Override
    public Object b(pm1 container) {
        Set healthListeners = container.e(tv0.class);
        // Lazily creates the shared instance under the class lock.
        vl0 globalDetector = vl0.b;
        // The unlocked read skips the lock once the instance exists. The second read under the
        // lock stops two threads from each creating one.
        if (globalDetector == null) {
            synchronized (vl0.class) {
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
    public void c(oz1 task) {
        KotlinChecks.e(task, "task");
        // The app id holder is replaced only when n() holds for the task.
        if (task.n()) {
            String appId = AnalyticsHelper.r();
            AdManager.AdManagerInstance.a().o = new mk1(appId);
        }
    }

    public ComponentRegistrar(c5.a event, ka0 source) {}

    public static Iterator<zs> getServices() {
        List<zs> services;

        // Any failure while creating the service is rethrown as ServiceConfigurationError, keeping
        // the cause.
        try {
            services = Arrays.asList(new zs[]{new g5()});
        } catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
        return services.iterator();
    }
}
