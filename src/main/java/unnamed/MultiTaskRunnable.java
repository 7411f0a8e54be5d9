/*
 * Runnable with five untyped argument slots and a mode that selects one of three jobs in run. Mode
 * 0 generates query info for an ad request. Mode 1 performs a consent-info update and stores the
 * result. Any other mode fetches conditional measurement properties from a remote service and
 * delivers them to a receiver; the five-argument constructor sets mode 2 for this. What each slot
 * holds depends on the mode, and run casts each slot to the type its mode expects.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.measurement.internal.zzq;

import java.util.ArrayList;

public final class MultiTaskRunnable implements Runnable {
    /**
     * 0 and 1 select their own jobs, and any other value runs the default branch.
     */
    public final int mode;

    public final Object primary;

    public final Object secondary;

    public final Object tertiary;

    public final Object text;

    public final Object target;

    /**
     * Arguments fill primary, secondary, tertiary, text and target in that order. Callers must
     * place objects of the types the chosen mode casts to.
     */
    public MultiTaskRunnable(Object obj, Object obj2, Object obj3, Object argument, Object obj4, int mode) {
        this.mode = mode;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
        this.text = argument;
        this.target = obj4;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object primary = this.primary;
        Object secondary = this.secondary;
        Object text = this.text;
        Object target = this.target;
        Object tertiary = this.tertiary;
        switch (mode) {
            case 0:
                // A null AdRequest passes null request info to the generator.
                AdRequest requestParams = (AdRequest) tertiary;
                AdRequestInfo info = requestParams == null ? null : requestParams.info;
                QueryInfoCallback queryInfoCallback = (QueryInfoCallback) target;
                String adString = (String) text;
                AdFormatType formatType = (AdFormatType) secondary;
                Context context = (Context) primary;
                // Slot roles here are: primary is the context, secondary the format type, text the
                // ad string, and target the callback that receives the result.
                new QueryInfoGenerator(context, formatType, info, adString).generate(queryInfoCallback);
                return;
            case 1:
                ConsentManager consentManager = (ConsentManager) primary;
                Activity activity = (Activity) secondary;
                ConsentRequestParams consentParams = (ConsentRequestParams) tertiary;
                ConsentUpdateListener onConsentInfoUpdateSuccessListener = (ConsentUpdateListener) text;
                ConsentFailureListener onConsentInfoUpdateFailureListener = (ConsentFailureListener) target;
                ConsentStore consentStore = consentManager.consentStore;
                Handler mainThreadHandler = consentManager.handler;
                try {
                    // A null params object throws NullPointerException here. The RuntimeException
                    // handler below catches it and reports it as a ConsentException with code 1.
                    consentParams.getClass();
                    Log.i("UserMessagingPlatform", "Use new ConsentDebugSettings.Builder().addTestDeviceHashedId(\"" + DeviceIdHasher.hashedId(consentManager.application) + "\") to set this as a debug device.");
                    // Builds a request from the activity and params, sends it, and parses the
                    // response using the manager's response config.
                    ConsentRequestResult result = new ConsentResultParser(consentManager.responseConfig, consentManager.sendRequest(consentManager.requestFactory.create(activity, consentParams))).parse();
                    // Consent status and requirement status are saved to preferences before the
                    // form config is stored.
                    consentStore.preferences.edit().putInt("consent_status", result.status).apply();
                    consentStore.preferences.edit().putString("privacy_options_requirement_status", StatusNames.requirementName(result.requirementStatus)).apply();
                    consentManager.formHolder.formReference.set(result.formConfig);
                    // The success listener is not called here. It is handed to a task run on the
                    // manager's background executor together with the parsed result.
                    consentManager.executors.background.execute(new ConsentFormLoadTask(consentManager, onConsentInfoUpdateSuccessListener, result));
                    return;
                } catch (ConsentException e) {
                    // Failures are posted to the manager's handler, so the failure listener runs
                    // on that handler's thread.
                    mainThreadHandler.post(new ListenerCallback(1, onConsentInfoUpdateFailureListener, e));
                    return;
                } catch (RuntimeException e2) {
                    // Any other runtime failure becomes a ConsentException with code 1, and its
                    // stack trace goes into the message.
                    String str = "Caught exception when trying to request consent info update: " + Log.getStackTraceString(e2);
                    ConsentException formError = new ConsentException(1, str);
                    mainThreadHandler.post(new ListenerCallback(1, onConsentInfoUpdateFailureListener, formError));
                    return;
                }
            default:
                ArrayList list = new ArrayList<>();
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // Slot roles in this branch follow the five-argument constructor: target is
                    // the client, text and primary are the two strings, secondary the zzq value,
                    // and tertiary the receiver.
                    MeasurementClient client = (MeasurementClient) target;
                    MeasurementService service = client.service;
                    // Without a service connection, the error is logged and the list stays empty.
                    if (service == null) {
                        SessionLogger logger = ((AppSession) client.host).logger;
                        AppSession.ensureInitialized(logger);
                        logger.errorChannel.logMessage((String) text, (String) primary, "Failed to get conditional properties; not connected to service");
                    } else {
                        com.google.android.gms.common.internal.Preconditions.checkNotNull((zzq) secondary);
                        // Results are converted to a bundle list, and the client is marked active
                        // only after the call returns.
                        list = MeasurementUtils.toBundleList(service.getConditionalProperties((String) text, (String) primary, (zzq) secondary));
                        ((MeasurementClient) target).markActive();
                    }
                } catch (RemoteException e3) {
                    // A remote failure is logged with the same two strings and leaves the list
                    // empty.
                    SessionLogger logger = ((AppSession) ((MeasurementClient) target).host).logger;
                    AppSession.ensureInitialized(logger);
                    logger.errorChannel.logError("Failed to get conditional properties; remote exception", (String) text, (String) primary, e3);
                } finally {
                    // the receiver always gets a result, empty when the call failed
                    MeasurementUtils utils = ((AppSession) ((MeasurementClient) target).host).utils;
                    AppSession.ensureInitialized(utils);
                    utils.sendBundleList((BundleListReceiver) tertiary, list);
                }
                return;
        }
    }

    /**
     * Sets mode 2 and places each argument in the slot the default branch reads it from.
     */
    public MultiTaskRunnable(MeasurementClient client, String str, String str2, zzq zzqVar, BundleListReceiver receiver) {
        this.mode = 2;
        this.target = client;
        this.text = str;
        this.primary = str2;
        this.secondary = zzqVar;
        this.tertiary = receiver;
    }
}
