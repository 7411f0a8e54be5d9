// Stand-in for the base of Firebase Crashlytics' StaticSessionData (crash-report session data): the
// app, OS and device parts, each a value class of its own.
package unnamed;

public abstract class SessionData {

    /** App part of the session data. */
    public abstract static class AppData {
    }

    /** Operating-system part of the session data. */
    public abstract static class OsData {
    }

    /** Device part of the session data. */
    public abstract static class DeviceData {
    }

    public abstract AppData getAppData();

    public abstract OsData getOsData();

    public abstract DeviceData getDeviceData();
}
