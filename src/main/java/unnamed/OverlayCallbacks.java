/*
 * Callbacks for overlay events: system UI changes, received messages with a token, dialogs shown
 * or requested for a question and product, and overlay configuration changes with a boolean
 * overlay state.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzc;

public interface OverlayCallbacks {

    void onSystemUiChanged(final int requestId, boolean firstTimeLaunched, boolean overlayModeChanged);

    void onMessageReceived(String message, String token);

    void onDialogShown(boolean fromWebAlert, int questionId, String productId, boolean productTypeFlag, boolean serviceInUse);

    void onDialogRequested(int questionId, String productId, String productToken, boolean fromWebAlert, boolean fromOverlayClick);

    void onOverlayConfigChanged(zzc overlayInfo, boolean lastOverlayState);
}
