/*
 * Forwards visibility changes to the PlayerEvent given at construction as an onAdVisibilityChanged
 * event, with isVisible set to "1" or "0".
 */
package unnamed;

import java.util.HashMap;

public final class AdVisibilityListener implements ActiveViewListener {
    public final PlayerEvent bridge;

    public AdVisibilityListener(PlayerEvent bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onVisibilityChanged(VisibilityEvent event) {
        String visible = event.visible ? "1" : "0";
        HashMap params = new HashMap();
        params.put("isVisible", visible);
        this.bridge.sendEvent("onAdVisibilityChanged", params);
    }
}
