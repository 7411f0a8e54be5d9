// Stand-in for the Google Mobile Ads SDK's holder of a handler that requests are posted to (null
// when there is none).
package unnamed;

import android.os.Handler;

public class HandlerHolder {
    public final Handler handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
