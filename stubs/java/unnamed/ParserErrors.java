// Stand-in for ParserErrors.ParserException, an exception type named only in the throws clauses of renamed ExoPlayer
// files (FlacExtractor). Nothing constructs it.
package unnamed;

import java.io.IOException;

public final class ParserErrors {
    private ParserErrors() {}

    public static class ParserException extends IOException {
        public ParserException(String message) {
            super(message);
        }
    }
}
