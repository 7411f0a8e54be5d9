/*
 * Builds an ad request object from an AdRequestInfo. It copies the date as epoch milliseconds,
 * along with the type, keywords, extras, exclusion list and item list. It marks the request as
 * coming from a test device when the hashed device ID is listed either in the request or in the
 * global request settings. It records the caller of the SDK's loadAd method, found by walking the
 * current stack, only when that caller's class name does not contain the app's own package prefix.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.internal.client.zzl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

public final class AdRequestFactory {
    public static final AdRequestFactory INSTANCE = new AdRequestFactory();

    public static zzl buildRequest(Context context, AdRequestInfo adRequestInfo) {
        List keywordList;
        Date date = adRequestInfo.date;
        // A missing date is encoded as -1 rather than null.
        long time = date != null ? date.getTime() : -1L;
        int type = adRequestInfo.type;
        Set keywords = adRequestInfo.keywords;
        // An empty keyword set becomes null, not an empty list; a non-empty set is copied into an
        // unmodifiable list, so later changes to the set are not seen.
        if (!keywords.isEmpty()) {
            keywordList = Collections.unmodifiableList(new ArrayList<>(keywords));
        } else {
            keywordList = null;
        }
        RequestSettings settings = AdsRuntime.get().requestSettings;
        RequestPolicy requestPolicy = DeviceIdentity.instance.requestPolicy;
        String deviceId = RequestPolicy.hashedDeviceId(context);
        // The device counts as a test device if its hashed ID is in the request's own test-device
        // set or, failing that, in the copied list of device IDs from the global settings.
        boolean contains = adRequestInfo.testDevices.contains(deviceId);
        int index = 0;
        boolean isTestDevice = true;
        if (!contains) {
            settings.getClass();
            if (!new ArrayList<>(settings.deviceIds).contains(deviceId)) {
                isTestDevice = false;
            }
        }
        String name = AdMobAdapter.class.getName();
        Bundle bundle = adRequestInfo.extras.getBundle(name);
        String callerClass;
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            String packageName = applicationContext.getPackageName();
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            // Finds the class that called one of the SDK's loadAd methods
            while (true) {
                // The loop stops one short of the last frame because a match reads the following
                // element; if no matching loadAd frame exists, callerClass ends up null.
                int next = index + 1;
                if (next >= stackTrace.length) {
                    callerClass = null;
                    break;
                }
                StackTraceElement stackTraceElement = stackTrace[index];
                String className = stackTraceElement.getClassName();
                if ("loadAd".equalsIgnoreCase(stackTraceElement.getMethodName()) && (RequestPolicy.adViewClass.equalsIgnoreCase(className)
                        || RequestPolicy.adLoaderClass.equalsIgnoreCase(className) || RequestPolicy.interstitialClass.equalsIgnoreCase(className)
                        || RequestPolicy.rewardedClass.equalsIgnoreCase(className) || RequestPolicy.appOpenClass.equalsIgnoreCase(className)
                        || RequestPolicy.managerClass.equalsIgnoreCase(className))) {
                    // Stack traces list the most recent call first, so the element after the
                    // loadAd frame is the code that called loadAd.
                    callerClass = stackTrace[next].getClassName();
                    break;
                }
                index = next;
            }
            if (packageName != null) {
                // Keeps at most the first three dot-separated segments of the package name; for
                // example "com.example.app.debug" becomes "com.example.app", and a two-segment
                // name is kept whole.
                StringTokenizer stringTokenizer = new StringTokenizer(packageName, ".");
                StringBuilder stringBuilder = new StringBuilder();
                if (stringTokenizer.hasMoreElements()) {
                    stringBuilder.append(stringTokenizer.nextToken());
                    for (int remaining = 2; remaining > 0 && stringTokenizer.hasMoreElements(); remaining--) {
                        stringBuilder.append(".");
                        stringBuilder.append(stringTokenizer.nextToken());
                    }
                    packageName = stringBuilder.toString();
                }
                // Callers inside the app's own package prefix are dropped, so only a loadAd caller
                // from another package is reported.
                if (callerClass == null || callerClass.contains(packageName)) {
                    callerClass = null;
                }
            } else {
                callerClass = null;
            }
        } else {
            callerClass = null;
        }
        boolean restricted = adRequestInfo.restricted;
        RequestSettings settings2 = AdsRuntime.get().requestSettings;
        settings2.getClass();
        // Clamps the request flag so that any value below -1 is sent as -1.
        int max = Math.max(adRequestInfo.requestFlag, -1);
        String maxValue = Collections.max(Arrays.asList(new String[]{null, ""}), StringComparators.nullSafe);
        // Unlike the keyword and exclusion lists, the item list is passed as a plain mutable copy.
        ArrayList itemList = new ArrayList<>(adRequestInfo.itemList);
        // Arguments are positional, so their order must match the constructor exactly; the last
        // one maps the global settings' options through AudioSourceTypes.ordinal.
        return new zzl(8, time, bundle, type, keywordList, isTestDevice, max, false, null, null, null, null, adRequestInfo.extras, adRequestInfo.secondaryExtras,
                Collections.unmodifiableList(new ArrayList<>(adRequestInfo.exclusionList)), null, callerClass, restricted, null, -1, maxValue, itemList, adRequestInfo.option, null,
                AudioSourceTypes.ordinal(settings2.options));
    }
}
