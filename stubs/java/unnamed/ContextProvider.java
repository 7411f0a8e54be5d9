// Stand-in for the Google Mobile Ads SDK's context provider: holds and provides the context (under each of
// its names).
package unnamed;

import android.content.Context;

public class ContextProvider implements Provider2 {
    public final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Context provide() {
        return context;
    }

    public Context provideContext() {
        return context;
    }

    @Override
    public Object get() {
        return context;
    }
}
