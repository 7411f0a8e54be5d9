// Stand-in for the Google Mobile Ads SDK's app measurement proxy (the implementation behind
// AppMeasurementProxyStub's binder calls; play-services-ads is not served): its client's task host
// (client.tracker) runs the tasks the stub queues; it holds the ids, the user id, the current
// screen, the registered listeners and the app instance id it is given, and logs events through the
// task host. No measurement service is connected here.
package unnamed;

import android.os.Bundle;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.measurement.zzcl;

import java.util.ArrayList;
import java.util.List;

public class AppMeasurementProxyImpl extends AppMeasurementProxyStub {
    /** The measurement client: its task host. */
    public static class Client {
        public final ErrorTracker tracker;

        public Client(ErrorTracker tracker) {
            this.tracker = tracker;
        }
    }

    public final Client client;
    public final String gmpAppId;
    public final String appId;
    public final String appName;
    public String appInstanceId;
    public String userId;
    public String currentScreen;
    public final List<Object[]> listeners = new ArrayList<>();

    public AppMeasurementProxyImpl(Client client, String gmpAppId, String appId, String appName) {
        this.client = client;
        this.gmpAppId = gmpAppId;
        this.appId = appId;
        this.appName = appName;
    }

    public void logEvent(String origin, String name, Bundle params) {
        client.tracker.submit(new MeasurementTask(client.tracker, origin, name, params));
    }

    public String getGmpAppId() {
        return gmpAppId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCurrentScreen(String screenName) {
        this.currentScreen = screenName;
    }

    public void registerListener(BinderWrapper listener, String origin, String name) {
        listeners.add(new Object[] {listener, origin, name});
    }

    public String getCachedAppInstanceId() {
        return appInstanceId;
    }

    public String getAppInstanceId() {
        return appInstanceId;
    }

    public void setConditionalUserProperty(Bundle property) {
        synchronized (client.tracker) {
            client.tracker.conditionalUserProperties.add(property);
        }
    }

    @Override
    public void initialize(IObjectWrapper context, zzcl params, long time) {
    }

    @Override
    public void setCurrentScreen(IObjectWrapper activity, String screenName, String screenClass, long time) {
        setCurrentScreen(screenName);
    }

    @Override
    public void logEvent(String origin, String name, Bundle params, boolean internal, boolean realtime, long time) {
        logEvent(origin, name, params);
    }

    @Override
    public void getCachedAppInstanceId(ResultHolder receiver) {
        Bundle result = new Bundle();
        result.putString("appInstanceId", appInstanceId);
        receiver.sendResult(result);
    }
}
