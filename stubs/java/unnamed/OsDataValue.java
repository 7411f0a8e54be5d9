// Stand-in for the operating-system part of Firebase Crashlytics' static session data (StaticSessionData).
// None of its values is read in this tree.
package unnamed;

public final class OsDataValue extends SessionData.OsData {
}
