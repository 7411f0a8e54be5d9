/*
 * Exposes one boolean flag that is created once at class load from a content URI with a default of
 * true, and read again on each isEnabled call; prepare does nothing.
 */
package unnamed;

import android.net.Uri;

public final class FeatureRolloutFlag implements RolloutFeature {
    public static final StoredFlag flag;

    static {
        Uri uri = FlagUris.contentUri();
        flag = new FlagFactory(uri, false, true).createBoolean("measurement.client.firebase_feature_rollout.v1.enable", true);
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final boolean isEnabled() {
        return ((Boolean) flag.get()).booleanValue();
    }
}
