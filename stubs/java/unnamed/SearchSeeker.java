// Stand-in for the binary-search seeker base that OggSeekingStream extends. It runs on ExoPlayer's
// BinarySearchSeeker; the subclass's TimestampSeeker answers with SeekTarget results, which are
// passed on as BinarySearchSeeker search results.
package unnamed;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import java.io.IOException;

public abstract class SearchSeeker extends BinarySearchSeeker {

    /** Finds where a target timestamp lies relative to the input's current position. */
    public interface TimestampSeeker {
        SeekTarget seekTo(ExtractorInput input, long targetTimestamp) throws IOException;

        void release();
    }

    /**
     * Searches timestamps from 0 to {@code ceilingTimePosition} over the bytes from
     * {@code floorBytePosition} to {@code ceilingBytePosition}.
     */
    protected SearchSeeker(MetadataFunction converter, TimestampSeeker seeker, long durationUs,
            long ceilingTimePosition, long floorBytePosition, long ceilingBytePosition,
            long approxBytesPerFrame, int minimumSearchRange) {
        super(converter::timeUsToTargetTime, new Bridge(seeker), durationUs, 0, ceilingTimePosition, floorBytePosition,
                ceilingBytePosition, approxBytesPerFrame, minimumSearchRange);
    }

    private static final class Bridge implements BinarySearchSeeker.TimestampSeeker {
        private final TimestampSeeker seeker;

        Bridge(TimestampSeeker seeker) {
            this.seeker = seeker;
        }

        @Override
        public TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimestamp)
                throws IOException {
            SeekTarget target = seeker.seekTo(input, targetTimestamp);
            switch (target.type) {
                case TimestampSearchResult.TYPE_TARGET_TIMESTAMP_FOUND:
                    return TimestampSearchResult.targetFoundResult(target.positionUs);
                case TimestampSearchResult.TYPE_POSITION_OVERESTIMATED:
                    return TimestampSearchResult.overestimatedResult(target.timeUs, target.positionUs);
                case TimestampSearchResult.TYPE_POSITION_UNDERESTIMATED:
                    return TimestampSearchResult.underestimatedResult(target.timeUs, target.positionUs);
                default:
                    return TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT;
            }
        }

        @Override
        public void onSeekFinished() {
            seeker.release();
        }
    }
}
