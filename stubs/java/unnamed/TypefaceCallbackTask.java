// Stand-in for an AndroidX core font-loading internal (package-private in androidx.core 1.6, CallbackWithHandler's
// success task) as TypefaceCompatLoader posts it: hands the typeface to the holder's callback, if any.
package unnamed;

import android.graphics.Typeface;

public final class TypefaceCallbackTask implements Runnable {
    public final TypefaceCompatLoader.CallbackHolder holder;
    public final Typeface typeface;

    public TypefaceCallbackTask(TypefaceCompatLoader.CallbackHolder holder, Typeface typeface) {
        this.holder = holder;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        if (holder.callback != null) {
            holder.callback.onFontRetrieved(typeface);
        }
    }
}
