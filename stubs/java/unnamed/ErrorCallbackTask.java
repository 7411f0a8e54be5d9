// Stand-in for an AndroidX core font-loading internal (package-private in androidx.core 1.6, CallbackWithHandler's
// failure task) as TypefaceCompatLoader posts it: hands the failure code to the holder's callback, if any.
package unnamed;

public final class ErrorCallbackTask implements Runnable {
    public final TypefaceCompatLoader.CallbackHolder holder;
    public final int reason;

    public ErrorCallbackTask(TypefaceCompatLoader.CallbackHolder holder, int reason) {
        this.holder = holder;
        this.reason = reason;
    }

    @Override
    public void run() {
        if (holder.callback != null) {
            holder.callback.onFontRetrievalFailed(reason);
        }
    }
}
