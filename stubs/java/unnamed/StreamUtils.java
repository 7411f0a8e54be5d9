// Stand-in for the stream helper that ParsingLoadTask (and RemoteCacheFetcher) close streams
// with: closes and ignores the IOException, as ExoPlayer's Util.closeQuietly does.
package unnamed;

import com.google.android.exoplayer2.util.Util;
import java.io.Closeable;

public final class StreamUtils {
    private StreamUtils() {}

    public static void closeQuietly(Closeable closeable) {
        Util.closeQuietly(closeable);
    }
}
