// Stand-in for the Google Mobile Ads SDK's config listener entry: a config source with the executor it runs on.
package unnamed;

import java.util.concurrent.Executor;

public class ConfigEntry {
    public final Object source;
    public final Executor executor;

    public ConfigEntry(Object source, Executor executor) {
        this.source = source;
        this.executor = executor;
    }
}
