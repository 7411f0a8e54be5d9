// Stand-in for an AndroidX core font-loading internal (package-private in androidx.core 1.6, FontRequestWorker's
// asynchronous fetch) as TypefaceCompatLoader submits it: loads the font through FontCache.loadFont.
package unnamed;

import android.content.Context;

import androidx.core.provider.FontRequest;

import java.util.concurrent.Callable;

public class AsyncFontFetcher implements Callable<FontCache.TypefaceResult> {
    public final String key;
    public final Context context;
    public final FontRequest request;
    public final int style;

    public AsyncFontFetcher(String key, Context context, FontRequest request, int style) {
        this.key = key;
        this.context = context;
        this.request = request;
        this.style = style;
    }

    @Override
    public FontCache.TypefaceResult call() {
        return FontCache.loadFont(key, context, request, style);
    }
}
