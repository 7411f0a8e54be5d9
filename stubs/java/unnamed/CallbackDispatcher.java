// Stand-in for an AndroidX core font-loading internal (package-private in androidx.core 1.6, CallbackWithHandler)
// as TypefaceCompatLoader uses it: posts a fetch result to the caller's callback holder on its handler.
package unnamed;

import android.os.Handler;

public final class CallbackDispatcher {
    public final TypefaceCompatLoader.CallbackHolder callback;
    public final Handler handler;

    public CallbackDispatcher(TypefaceCompatLoader.CallbackHolder callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public void onResult(FontCache.TypefaceResult result) {
        if (result.isSuccess()) {
            handler.post(new TypefaceCallbackTask(callback, result.typeface));
        } else {
            handler.post(new ErrorCallbackTask(callback, result.result));
        }
    }
}
