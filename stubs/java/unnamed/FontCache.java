// Stand-in for an AndroidX core font-loading internal (package-private in androidx.core 1.6, FontRequestWorker)
// as TypefaceCompatLoader uses it: the cache of fetched typefaces by request id and style, the
// executor fetches run on, the lock and the callbacks waiting for a fetch per key, and loadFont, which
// fetches a font from its provider through FontsContractCompat.
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Process;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FontCache {
    private FontCache() {
    }

    /** A fetch's outcome: the typeface, or a failure code (-2 wrong certificates, -3 any other failure). */
    public static final class TypefaceResult {
        public final Typeface typeface;
        public final int result;

        public TypefaceResult(Typeface typeface) {
            this.typeface = typeface;
            this.result = 0;
        }

        public TypefaceResult(int result) {
            this.typeface = null;
            this.result = result;
        }

        public boolean isSuccess() {
            return result == 0;
        }
    }

    public static final LruCache<String, Typeface> cache = new LruCache<>(16);

    /** One background thread at a time, dropped after 10 s idle. */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS,
            new LinkedBlockingDeque<>(), runnable -> {
                Thread thread = new Thread(() -> {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    runnable.run();
                }, "fonts-androidx");
                return thread;
            });

    public static final Object lock = new Object();

    public static final SimpleArrayMap<String, ArrayList<ResultConsumer<TypefaceResult>>> pendingCallbacks = new SimpleArrayMap<>();

    /** Returns the cached typeface for key, else fetches it and caches a success. */
    public static TypefaceResult loadFont(String key, Context context, FontRequest request, int style) {
        Typeface cached = cache.get(key);
        if (cached != null) {
            return new TypefaceResult(cached);
        }
        try {
            FontsContractCompat.FontFamilyResult family = FontsContractCompat.fetchFonts(context, null, request);
            if (family.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
                return new TypefaceResult(family.getStatusCode() == FontsContractCompat.FontFamilyResult.STATUS_WRONG_CERTIFICATES ? -2 : -3);
            }
            Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, family.getFonts(), style);
            if (typeface == null) {
                return new TypefaceResult(-3);
            }
            cache.put(key, typeface);
            return new TypefaceResult(typeface);
        } catch (Exception e) {
            return new TypefaceResult(-3);
        }
    }
}
