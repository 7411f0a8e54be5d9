package unnamed;

import java.io.IOException;

/**
 * Reads from an input and can be repositioned to a target timestamp.
 */
public interface SeekableReader {

  /**
   * Returns the {@link SeekIndex} of the input.
   */
  SeekIndex getSeekMap();

  long read(ExtractorInput2 input) throws IOException;

  void seek(long targetTimestamp);
}
