// Stand-in for the Firebase singleton that ComponentRegistrar's task listener writes to (the first
// commit calls it AdManager.AdManagerInstance, a name the app's AdManager already has; Firebase is
// not served): a() is the process instance, o the token value last stored in it.
package unnamed;

public final class FirebaseTokenStore {
    private static final FirebaseTokenStore INSTANCE = new FirebaseTokenStore();

    public volatile mk1 o;

    public static FirebaseTokenStore a() {
        return INSTANCE;
    }
}
