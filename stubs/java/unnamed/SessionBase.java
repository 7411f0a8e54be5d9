// Stand-in for SessionBase.SessionException, an exception type named only in the throws clauses of renamed ExoPlayer
// files (OggSeekingStream). Nothing constructs it.
package unnamed;

import java.io.IOException;

public final class SessionBase {
    private SessionBase() {}

    public static class SessionException extends IOException {
        public SessionException(String message) {
            super(message);
        }
    }
}
