// Stand-in for the Google Mobile Ads SDK's context info: holds the context.
package unnamed;

import android.content.Context;

public class ContextInfo {
    public final Context context;

    public ContextInfo(Context context) {
        this.context = context;
    }
}
