// Stand-in for the Google Mobile Ads SDK's service of a context: context and executor.
package unnamed;

import android.content.Context;

public class ContextualService {
    public final Context context;
    public final Object executor;

    public ContextualService(Context context, Object executor) {
        this.context = context;
        this.executor = executor;
    }
}
