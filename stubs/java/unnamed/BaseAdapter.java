// Stand-in for the Google Mobile Ads SDK's full-screen ad base: binding to the showing activity and the ad's
// info.
package unnamed;

import android.app.Activity;

public abstract class BaseAdapter {
    public abstract void bindActivity(Activity activity);

    public abstract AdInfo getInfo();
}
