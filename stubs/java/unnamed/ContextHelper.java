// Stand-in for the Firebase Analytics (measurement) context helper: the flags of the application
// the context belongs to.
package unnamed;

import android.content.Context;

public final class ContextHelper {

    private ContextHelper() {
    }

    public static int getFlags(Context context) {
        return context.getApplicationInfo().flags;
    }
}
