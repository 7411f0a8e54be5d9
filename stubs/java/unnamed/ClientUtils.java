// Stand-in for the Google Mobile Ads SDK's client check: a context counts as a client (app) context unless it
// belongs to the Play services package.
package unnamed;

import android.content.Context;

public final class ClientUtils {
    ClientUtils() {
    }

    public static boolean isClientContext(Context context) {
        return context != null && !"com.google.android.gms".equals(context.getPackageName());
    }
}
