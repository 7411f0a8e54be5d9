/*
 * Shows a full-screen ad through a mediation adapter, picking the adapter call from the format's
 * ordinal, and tells the listener when the show succeeds.
 */
package unnamed;

import android.content.Context;

public final class RewardedAdShower implements AdShower {
    public AdShowListener listener = null;
    public final SessionManager sessionManager;
    public final MediationAdapter adapter;
    public final AdFormatType adFormat;

    public RewardedAdShower(SessionManager sessionManager, MediationAdapter adapter, AdFormatType adFormat) {
        this.sessionManager = sessionManager;
        this.adapter = adapter;
        this.adFormat = adFormat;
    }

    @Override
    public final void showAd(boolean option, Context context, TimeoutScheduler timeoutScheduler) throws ShowFailedException {
        boolean shown;
        try {
            // Ordinal 1 calls showInterstitial, 2 showRewarded and 6 showAppOpen; any other format
            // counts as not shown and ends in the exception below.
            switch (this.adFormat.ordinal()) {
                case 1:
                    shown = this.adapter.showInterstitial(new ActivityWrapper<>(context));
                    break;
                case 2:
                    shown = this.adapter.showRewarded(new ActivityWrapper<>(context));
                    break;
                case 6:
                    shown = this.adapter.showAppOpen(new ActivityWrapper<>(context));
                    break;
                default:
                    shown = false;
                    break;
            }
        } catch (Throwable th) {
            throw new ShowFailedException(th);
        }
        if (shown) {
            if (this.listener != null) {
                // onShown fires only if a listener is set, the showCallbackDisabled flag is off
                // and the session status is 2; otherwise a successful show returns silently.
                if (!((Boolean) ConfigManager.instance.flags.get(ConfigKeys.showCallbackDisabled)).booleanValue() && this.sessionManager.status == 2) {
                    this.listener.onShown();
                    return;
                }
                return;
            }
            return;
        }
        throw new ShowFailedException("Adapter failed to show.");
    }
}
