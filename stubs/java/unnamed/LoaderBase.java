// Stand-in for LoaderBase.LoadException, an exception type named only in the throws clauses of renamed ExoPlayer
// files (OggSeekingStream). Nothing constructs it.
package unnamed;

import java.io.IOException;

public final class LoaderBase {
    private LoaderBase() {}

    public static class LoadException extends IOException {
        public LoadException(String message) {
            super(message);
        }
    }
}
