/*
 * Keeps one process-wide manager that may load a lite SDK info binder by reflection and uses it to
 * answer version and adapter-creator queries, each gated by a LiteSdkFlags value. getInstance
 * builds the instance under the class lock on first use, and later calls return it and ignore
 * their context. A second constructor reuses the same three fields to hold a load request, a
 * callback and an adapter, and dispatchEvent works on that shape. Both shapes keep their values in
 * Object-typed fields, so each method casts to the shape it expects.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzen;
import com.google.android.gms.internal.ads.zzcbt;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicReference;

public final class AdSdkManager implements AdErrorListener {
    public static AdSdkManager instance;
    public final Object adapterCreatorRef;
    public final Object contextRef;
    public final IInterface liteSdkInfo;

    public static AdSdkManager getInstance(Context context) {
        AdSdkManager result;
        synchronized (AdSdkManager.class) {
            if (instance == null) {
                LiteSdkInfoBinder binder = null;
                Context applicationContext = context.getApplicationContext();
                long versionCode = ((Long) LiteSdkFlags.liteSdkVersionCode.getValue()).longValue();
                // The reflective load runs only when the version-code flag is positive and no
                // greater than the fixed bound. Otherwise, or when loading throws one of the
                // caught exceptions, the instance gets a null binder and later queries use their
                // fallbacks.
                if (versionCode > 0 && versionCode <= 234310600) {
                    try {
                        binder = LiteSdkInfoStub.asInterface((IBinder) applicationContext.getClassLoader().loadClass("com.google.android.gms.ads.internal.client.LiteSdkInfo").getConstructor(Context.class).newInstance(applicationContext));
                    } catch (ClassCastException | ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
                        Logger2.error("Failed to retrieve lite SDK info.", e);
                    }
                }
                // Stores the application context rather than the caller's, so the long-lived
                // singleton holds no reference to a shorter-lived context.
                instance = new AdSdkManager(applicationContext, binder);
            }
            result = instance;
        }
        return result;
    }

    /**
     * Starts from a version info built from i and from whether the stored context is a client
     * context. When the flag is on and the binder returns a lite version, its v replaces i and the
     * client flag is kept. A RemoteException or a null reply keeps the default.
     */
    public final zzcbt getVersionInfo(int i) {
        ClientUtils clientUtils = AppGlobals.instance.clientUtils;
        boolean clientContext = ClientUtils.isClientContext((Context) this.contextRef);
        zzcbt versionInfo = new zzcbt(i, clientContext);
        if (!((Boolean) LiteSdkFlags.liteSdkVersionEnabled.getValue()).booleanValue()) {
            return versionInfo;
        }
        IInterface iInterface = this.liteSdkInfo;
        zzen liteSdkVersion = null;
        if (iInterface != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                liteSdkVersion = ((LiteSdkInfoBinder) iInterface).getLiteSdkVersion();
            } catch (RemoteException unused) {
            }
        }
        return liteSdkVersion != null ? new zzcbt(liteSdkVersion.v, clientContext) : versionInfo;
    }

    /**
     * Sets the adapter creator at most once, because compareAndSet from null lets only the first
     * call store a value. With the flag on, a non-null creator from the binder takes precedence
     * over fallback; otherwise fallback is stored.
     */
    public final void setAdapterCreator(AdapterCreator fallback) {
        boolean enabled = ((Boolean) LiteSdkFlags.adapterCreatorEnabled.getValue()).booleanValue();
        Object obj = this.adapterCreatorRef;
        IInterface iInterface = this.liteSdkInfo;
        if (enabled) {
            AdapterCreator adapterCreator = null;
            if (iInterface != null) {
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    adapterCreator = ((LiteSdkInfoBinder) iInterface).getAdapterCreator();
                } catch (RemoteException unused) {
                    adapterCreator = null;
                }
            }
            ((AtomicReference) obj).compareAndSet(null, adapterCreator != null ? adapterCreator : fallback);
        } else {
            ((AtomicReference) obj).compareAndSet(null, fallback);
        }
    }

    public AdSdkManager(Context context, LiteSdkInfoBinder binder) {
        this.adapterCreatorRef = new AtomicReference();
        this.contextRef = context;
        this.liteSdkInfo = binder;
    }

    public AdSdkManager(AdLoadRequest request, AdLoadCallback callback, AdLoadAdapter adapter) {
        this.adapterCreatorRef = request;
        this.contextRef = callback;
        this.liteSdkInfo = adapter;
    }

    /**
     * Converts the error and reports it to the stored callback. A RemoteException from the
     * callback is logged and not rethrown.
     */
    @Override
    public final void dispatchEvent(ApiError event) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((AdLoadCallback) this.contextRef).onFailure(event.toGmsError());
        } catch (RemoteException e) {
            Logger2.error("", e);
        }
    }
}
