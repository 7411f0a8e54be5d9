// Stand-in for the interface SessionEntry implements (a renamed library internal beside the
// crash-report session data): a value with the session data it belongs to.
package unnamed;

public interface SessionEntryBase {
    Object getValue();

    SessionData getSessionData();
}
