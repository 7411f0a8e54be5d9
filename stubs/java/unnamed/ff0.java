// Stand-in for FirebaseRemoteConfig (obfuscated ff0): the app-wide instance (b()) and its
// parameter getter (f).
package unnamed;

public final class ff0 {
    private static final ff0 INSTANCE = new ff0();

    public final eq f = new eq();

    public static ff0 b() {
        return INSTANCE;
    }
}
