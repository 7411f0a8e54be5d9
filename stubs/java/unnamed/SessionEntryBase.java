// Stand-in for the interface SessionEntry implements (a renamed Firebase Crashlytics internal
// beside its crash-report session data): a value with the session data it belongs to.
package unnamed;

public interface SessionEntryBase {
    Object getValue();

    SessionData getSessionData();
}
