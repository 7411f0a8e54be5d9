// Stand-in for the Google Mobile Ads SDK's client of the remote HTTP-assets cache service. The service can't
// be bound here, so connect reports the failure to the error handler.
package unnamed;

import android.content.Context;
import android.os.Looper;

public class RemoteCacheClient {
    public final Context context;
    public final Looper looper;
    public final HttpErrorHandler errorHandler;
    public final HttpSuccessHandler successHandler;

    public RemoteCacheClient(Context context, Looper looper, HttpErrorHandler errorHandler,
            HttpSuccessHandler successHandler) {
        this.context = context;
        this.looper = looper;
        this.errorHandler = errorHandler;
        this.successHandler = successHandler;
    }

    public void connect() {
        errorHandler.onConnectionFailed("The HTTP assets cache service is not available");
    }
}
