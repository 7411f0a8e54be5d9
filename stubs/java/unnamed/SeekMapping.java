// Stand-in for the seek map kind TableSeekMap implements: an ExoPlayer SeekMap that can also turn
// a byte position back into a time and knows where the audio data ends.
package unnamed;

import com.google.android.exoplayer2.extractor.SeekMap;

public interface SeekMapping extends SeekMap {
    /** Time in microseconds of the sample at the given byte position. */
    long getTimeUs(long position);

    /** Byte position just past the audio data, or -1 if unknown. */
    long getDataEndPosition();
}
