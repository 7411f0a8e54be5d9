// Stand-in for the Google Mobile Ads SDK's attribution-reporting manager: its context and error reporter.
package unnamed;

import android.content.Context;

public class AttributionManager {
    public final Context context;
    public AdServices errorReporter;

    public AttributionManager(Context context) {
        this.context = context;
    }
}
