// Stand-in for the Google Mobile Ads SDK's query info generator (play-services-ads is not served) as
// MultiTaskRunnable uses it: made for a context, an ad format, the request data and an ad string.
// Query info is made of signals that only the ads SDK collects, so generate tells the callback it
// failed.
package unnamed;

import android.content.Context;

public class QueryInfoGenerator {
    public final Context context;
    public final AdFormatType format;
    public final AdRequestInfo info;
    public final String adString;

    public QueryInfoGenerator(Context context, AdFormatType format, AdRequestInfo info, String adString) {
        this.context = context;
        this.format = format;
        this.info = info;
        this.adString = adString;
    }

    public void generate(QueryInfoCallback callback) {
        callback.onFailure("Query info for " + format + " is not available: the ads SDK is not present");
    }
}
