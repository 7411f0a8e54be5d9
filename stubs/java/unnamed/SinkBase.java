// Stand-in for SinkBase.SinkException, an exception type named only in the throws clauses of renamed ExoPlayer
// files (OggSeekingStream). Nothing constructs it.
package unnamed;

import java.io.IOException;

public final class SinkBase {
    private SinkBase() {}

    public static class SinkException extends IOException {
        public SinkException(String message) {
            super(message);
        }
    }
}
