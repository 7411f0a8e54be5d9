/*
 * Ad request listener whose request and completion callbacks both ignore their arguments and do
 * nothing.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbwa;

public final class NoOpAdListener implements AdRequestListener {
    @Override
    public final void onAdRequest(ConfigProvider request) {
    }

    @Override
    public final void onAdCompleted(zzbwa ad) {
    }
}
