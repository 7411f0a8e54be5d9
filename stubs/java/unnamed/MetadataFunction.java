// Stand-in for ExoPlayer's time converter that OggSeekingStream hands to its binary-search seeker:
// turns a time in microseconds into the FLAC stream's sample number at that time.
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Util;

public final class MetadataFunction {

    /** Which conversion the caller asked for; OggSeekingStream passes 3. */
    public final int kind;
    public final StreamInfo streamInfo;

    public MetadataFunction(int kind, StreamInfo streamInfo) {
        this.kind = kind;
        this.streamInfo = streamInfo;
    }

    public long timeUsToTargetTime(long timeUs) {
        long sample = timeUs * streamInfo.e / C.MICROS_PER_SECOND;
        return streamInfo.j > 0 ? Util.constrainValue(sample, 0, streamInfo.j - 1) : Math.max(0, sample);
    }
}
