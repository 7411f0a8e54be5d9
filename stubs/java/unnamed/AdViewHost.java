// Stand-in for the Google Mobile Ads SDK's ad view host: holds the ad view set on it.
package unnamed;

import android.view.View;

public class AdViewHost {
    public View adView;

    public void setAdView(View view) {
        this.adView = view;
    }
}
