// Stand-in for TagErrors.TagException, an exception type named only in the throws clauses of renamed ExoPlayer
// files (FlacExtractor). Nothing constructs it.
package unnamed;

import java.io.IOException;

public final class TagErrors {
    private TagErrors() {}

    public static class TagException extends IOException {
        public TagException(String message) {
            super(message);
        }
    }
}
