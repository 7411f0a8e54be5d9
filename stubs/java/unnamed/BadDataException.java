// Stand-in for BadDataException, an exception type named only in the throws clauses of renamed ExoPlayer
// files (FlacExtractor). Nothing constructs it.
package unnamed;

import java.io.IOException;

public class BadDataException extends IOException {
    public BadDataException(String message) {
        super(message);
    }
}
