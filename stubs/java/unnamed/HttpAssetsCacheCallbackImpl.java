// Stand-in for the Google Mobile Ads SDK's HTTP-assets cache callback: hands the received file to its callback.
package unnamed;

import android.os.ParcelFileDescriptor;

public class HttpAssetsCacheCallbackImpl extends HttpAssetsCacheCallbackStub {
    /** Receives the file. */
    public interface Callback {
        void onFileReceived(ParcelFileDescriptor file);
    }

    public final Callback callback;

    public HttpAssetsCacheCallbackImpl(Callback callback) {
        this.callback = callback;
    }
}
