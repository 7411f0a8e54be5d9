package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.SeekMap;

import java.io.IOException;

/**
 * Reads from an input and can be repositioned to a target timestamp.
 */
public interface SeekableReader {

  /**
   * Returns the {@link SeekIndex} of the input.
   */
  SeekMap getSeekMap();

  long read(ExtractorInput input) throws IOException;

  void seek(long targetTimestamp);
}
