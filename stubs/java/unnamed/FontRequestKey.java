// Stand-in for an AndroidX core font-loading internal (package-private in androidx.core 1.6, FontRequestWorker's
// reply for one key) as TypefaceCompatLoader uses it: takes the callbacks waiting for its key out of
// FontCache.pendingCallbacks and gives each the result.
package unnamed;

import java.util.ArrayList;

public final class FontRequestKey implements ResultConsumer<FontCache.TypefaceResult> {
    public final String key;

    public FontRequestKey(String key) {
        this.key = key;
    }

    @Override
    public void accept(FontCache.TypefaceResult result) {
        ArrayList<ResultConsumer<FontCache.TypefaceResult>> waiting;
        synchronized (FontCache.lock) {
            waiting = FontCache.pendingCallbacks.get(key);
            if (waiting == null) {
                return;
            }
            FontCache.pendingCallbacks.remove(key);
        }
        for (ResultConsumer<FontCache.TypefaceResult> consumer : waiting) {
            consumer.accept(result);
        }
    }
}
