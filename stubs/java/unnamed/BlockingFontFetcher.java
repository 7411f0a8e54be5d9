// Stand-in for an AndroidX core font-loading internal (package-private in androidx.core 1.6, FontRequestWorker's
// synchronous fetch with a time limit) as TypefaceCompatLoader submits it: the same load as AsyncFontFetcher,
// which the caller waits on.
package unnamed;

import android.content.Context;

import androidx.core.provider.FontRequest;

public final class BlockingFontFetcher extends AsyncFontFetcher {
    public BlockingFontFetcher(String key, Context context, FontRequest request, int style) {
        super(key, context, request, style);
    }
}
