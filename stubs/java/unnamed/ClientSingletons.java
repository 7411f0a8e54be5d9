// Stand-in for the Google Mobile Ads SDK's client singletons: the flag store, which has no remote values here
// and so gives each key's default.
package unnamed;

public class ClientSingletons {
    /** Reads flags. */
    public static class FlagStore {
        public Object get(ConfigKey key) {
            return key.defaultValue;
        }
    }

    public static final ClientSingletons instance = new ClientSingletons();

    public final FlagStore flagStore = new FlagStore();
}
