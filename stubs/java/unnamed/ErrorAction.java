// Stand-in for the Google Mobile Ads SDK's error event: hands the error to a load-failure listener.
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public class ErrorAction implements ListenerInvoker {
    public final int kind;
    public final zze error;

    public ErrorAction(int kind, zze error) {
        this.kind = kind;
        this.error = error;
    }

    @Override
    public void accept(Object listener) {
        ((AdFailureListener) listener).onAdFailedToLoad(error);
    }
}
