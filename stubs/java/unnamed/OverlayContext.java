// Stand-in for the Google Mobile Ads SDK's ad overlay (renamed internal; play-services-ads is not served) as
// BlurredCoverTask reads it: the overlay's context (its activity) and its overlay info.
package unnamed;

import android.content.Context;

public final class OverlayContext {
    public Context context;
    public OverlayInfo adConfig;
}
