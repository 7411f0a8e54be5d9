/*
 * Listener action that delivers one error payload. Kind 0 calls onAdError on an AdErrorListener,
 * and any other kind calls onAdFailed on an AppOpenCallback. The object passed to accept must
 * match the kind, or the cast throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public final class ResultNotifier implements ListenerAction {

    public final int kind;

    public final zze payload;

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        zze error = this.payload;
        switch (i) {
            case 0:
                ((AdErrorListener) obj).onAdError(error);
                return;
            default:
                ((AppOpenCallback) obj).onAdFailed(error);
                return;
        }
    }

    public ResultNotifier(int i, zze error) {
        this.kind = i;
        this.payload = error;
    }
}
