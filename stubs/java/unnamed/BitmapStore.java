// Stand-in for the Google Mobile Ads SDK's bitmap store (renamed internal; play-services-ads is not served):
// bitmaps kept by key, such as the background of an interstitial overlay.
package unnamed;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BitmapStore {
    public final Map<String, Bitmap> bitmaps = new ConcurrentHashMap<>();
}
