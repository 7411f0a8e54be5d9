/*
 * Holds a value together with the session data read from the given holder at construction. Later
 * changes to the holder's field do not reach this entry, though its own sessionData field can be
 * reassigned.
 */
package unnamed;

public final class SessionEntry implements SessionEntryBase {
    public final Object value;
    public SessionData sessionData;


    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final SessionData getSessionData() {
        return sessionData;

    }

    public SessionEntry(Object value, SessionDataHolder sessionSource) {
        this.value = value;
        sessionData = sessionSource.sessionData;

    }

}
