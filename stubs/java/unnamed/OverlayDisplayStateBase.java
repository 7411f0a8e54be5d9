// Stand-in for a renamed Play Core (display overlay) value type: a status code with a session token (OverlayDisplayState).
package unnamed;

public abstract class OverlayDisplayStateBase {
    public abstract int getStatusCode();

    public abstract String getSessionToken();
}
