// Stand-in for an obfuscated Play services base class (the API description: a client builder a, options c, client e), as ClientFactory uses it.
package unnamed;

import android.content.Context;
import android.os.Looper;

public class t6 {
    /** Builds the client of an API. */
    public abstract static class a {
        public abstract e a(Context context, Looper looper, qn clientSettings, c options, hq connectionCallbacks, bb1 connectionFailedListener);
    }

    /** Options of an API. */
    public interface c {
    }

    /** A client of an API. */
    public interface e {
    }
}
