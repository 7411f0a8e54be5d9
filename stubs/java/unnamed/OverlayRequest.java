// Stand-in for a renamed Play Core (display overlay) value type: a request named by session token and app id (OverlayDisplayDismissRequest).
package unnamed;

public abstract class OverlayRequest {
    public abstract String appId();

    public abstract String sessionToken();
}
