// Stand-in for FrameErrors.FrameException, an exception type named only in the throws clauses of renamed ExoPlayer
// files (FlacExtractor). Nothing constructs it.
package unnamed;

import java.io.IOException;

public final class FrameErrors {
    private FrameErrors() {}

    public static class FrameException extends IOException {
        public FrameException(String message) {
            super(message);
        }
    }
}
