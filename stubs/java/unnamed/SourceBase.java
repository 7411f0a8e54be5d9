// Stand-in for SourceBase.SourceException, an exception type named only in the throws clauses of renamed ExoPlayer
// files (OggSeekingStream). Nothing constructs it.
package unnamed;

import java.io.IOException;

public final class SourceBase {
    private SourceBase() {}

    public static class SourceException extends IOException {
        public SourceException(String message) {
            super(message);
        }
    }
}
