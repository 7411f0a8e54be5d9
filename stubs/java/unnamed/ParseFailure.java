// Stand-in for ParseFailure, an exception type named only in the throws clauses of renamed ExoPlayer
// files (OggSeekingStream). Nothing constructs it.
package unnamed;

import java.io.IOException;

public class ParseFailure extends IOException {
    public ParseFailure(String message) {
        super(message);
    }
}
