/*
 * Binder-style interface that extends IInterface. It registers a listener passed as an
 * IObjectWrapper, sets user and screen values, logs events and conditional properties with
 * Bundles, and reads app and instance IDs and the time.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface IMeasurementBridge extends IInterface {
    void registerListener(IObjectWrapper iStringCallback, String str, String str2);

    void setUserId(String str);

    long getCurrentTime();

    String getAppInstanceId();

    void logEvent(String str, String str2, Bundle bundle);

    String getGmpAppId();

    String getCachedAppInstanceId();

    String getAppId();

    String getAppName();

    void setCurrentScreen(String str);

    void setConditionalUserProperty(Bundle bundle);
}
