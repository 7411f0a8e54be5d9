// Stand-in for the factory interface DefaultExtractorsFactory implements: gives the ExoPlayer
// extractors to try for a URI and its response headers.
package unnamed;

import android.net.Uri;
import com.google.android.exoplayer2.extractor.Extractor;
import java.util.List;
import java.util.Map;

public interface ExtractorsFactory {
    Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders);
}
