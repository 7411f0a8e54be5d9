// Stand-in for the Google Mobile Ads SDK's ad config of a response (one mediation entry): its adapter names,
// format, time-out, name and tag, status, loader settings and session config, held as set.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {
    public List<String> adapterNames = new ArrayList<>();
    public int format;
    public long timeoutMillis;
    /** Entry name. */
    public String w;
    /** Entry tag. */
    public String f0;
    public int status;
    public LoaderSettings loaderSettings;
    public SessionConfig sessionConfig;
}
