// Stand-in for the Google Mobile Ads SDK's per-context services as AdLoadTask uses them: reporting an
// exception caught in a named SDK call (logged).
package unnamed;

import android.content.Context;
import android.util.Log;

public class AdServices {
    public final Context context;

    public AdServices(Context context) {
        this.context = context;
    }

    public static AdServices forContext(Context context) {
        return new AdServices(context);
    }

    public void reportException(String where, Throwable error) {
        Log.w("Ads", "Exception in " + where, error);
    }
}
