// Stand-in for the device part of Firebase Crashlytics' static session data (StaticSessionData).
// None of its values is read in this tree.
package unnamed;

public final class DeviceDataValue extends SessionData.DeviceData {
}
