// Stand-in for SeekErrors.SeekException, an exception type named only in the throws clauses of renamed ExoPlayer
// files (FlacExtractor). Nothing constructs it.
package unnamed;

import java.io.IOException;

public final class SeekErrors {
    private SeekErrors() {}

    public static class SeekException extends IOException {
        public SeekException(String message) {
            super(message);
        }
    }
}
