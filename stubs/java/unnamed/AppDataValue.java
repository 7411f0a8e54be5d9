// Stand-in for the app part of Firebase Crashlytics' static session data (StaticSessionData).
// None of its values is read in this tree.
package unnamed;

public final class AppDataValue extends SessionData.AppData {
}
