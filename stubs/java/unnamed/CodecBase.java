// Stand-in for CodecBase.CodecException, an exception type named only in the throws clauses of renamed ExoPlayer
// files (OggSeekingStream). Nothing constructs it.
package unnamed;

import java.io.IOException;

public final class CodecBase {
    private CodecBase() {}

    public static class CodecException extends IOException {
        public CodecException(String message) {
            super(message);
        }
    }
}
