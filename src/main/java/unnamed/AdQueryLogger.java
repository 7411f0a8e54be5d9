/*
 * Listens for ad requests and, when a response carries a non-empty query id, logs that id as an
 * event through the shared measurement object; completion events are ignored.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.internal.ads.zzbwa;

public final class AdQueryLogger implements AdRequestListener {
    public final Context context;
    public final AdMeasurement measurement;

    public AdQueryLogger(Context context, AdMeasurement measurement) {
        this.context = context;
        this.measurement = measurement;
    }

    @Override
    public final void onAdCompleted(zzbwa zzbwa) {
    }

    @Override
    public final void onAdRequest(ConfigProvider event) {
        // Responses without a query id log nothing at all.
        if (!TextUtils.isEmpty(event.response.info.queryId)) {
            AdMeasurement measurement = this.measurement;
            Context context = this.context;
            // The request value must be a SignalsProvider or this cast throws ClassCastException.
            zzl adInfo = ((SignalsProvider) event.request.value).adRequest;
            measurement.getClass();
            if ((Boolean) ConfigManager.instance.flags.get(ConfigKeys.AD_QUERY_LOGGING)) {
                if (measurement.isEnabled(context)) {
                    if (AdMeasurement.isSupported(context)) {
                        synchronized (measurement.lock) {
                        }
                    }
                }
            }
            // Runs whenever the query id is non-empty, whatever the flag, enabled and support
            // checks above returned, passing the query id as the value and null as the last
            // argument.
            measurement.logEvent(context, "_aq", event.response.info.queryId, null);
        }
    }
}
