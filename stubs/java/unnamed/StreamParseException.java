// Stand-in for StreamParseException (ExoPlayer extractor code), the exception
// SeekingExtractor.readChunk declares for malformed stream data (named only in that throws clause).
package unnamed;

import java.io.IOException;

public class StreamParseException extends IOException {
    public StreamParseException(String message) {
        super(message);
    }
}
