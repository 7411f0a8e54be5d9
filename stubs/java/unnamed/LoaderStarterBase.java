// Stand-in for the Google Mobile Ads SDK's ad-loader starter base: startLoad starts one load and gives its
// pending result.
package unnamed;

import android.os.Bundle;

public abstract class LoaderStarterBase {
    public abstract Object startLoad(SignalsProvider signals, Bundle extras, SessionManager config, ConfigProvider request);
}
