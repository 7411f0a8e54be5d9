// Stand-in for the object SessionEntry takes its session data from (a renamed Firebase Crashlytics
// internal; PdfViewUtils's SessionSource is a different one under the name the first commit gave
// both): it holds the current session data.
package unnamed;

public class SessionDataHolder {
    public SessionData sessionData;
}
