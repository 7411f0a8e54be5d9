// Stand-in for the ExoPlayer seek map FlacExtractor builds from a FLAC SEEKTABLE block: maps a time
// to the seek points around it, at byte offsets counted from the first frame.
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.util.Util;

public final class FlacSeekTableMap implements SeekMap {

    private final StreamInfo info;
    private final long firstFrameOffset;

    public FlacSeekTableMap(StreamInfo info, long firstFrameOffset) {
        this.info = info;
        this.firstFrameOffset = firstFrameOffset;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return info.b();
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        long[] sampleNumbers = info.k.pointSampleNumbers;
        long[] offsets = info.k.pointOffsets;
        long targetSample = timeUs * info.e / C.MICROS_PER_SECOND;
        if (info.j > 0) {
            targetSample = Util.constrainValue(targetSample, 0, info.j - 1);
        }
        int index = Util.binarySearchFloor(sampleNumbers, targetSample, true, false);
        SeekPoint floor = index == -1 ? new SeekPoint(0, firstFrameOffset) : point(sampleNumbers[index], offsets[index]);
        if (floor.timeUs == timeUs || index == sampleNumbers.length - 1) {
            return new SeekPoints(floor);
        }
        return new SeekPoints(floor, point(sampleNumbers[index + 1], offsets[index + 1]));
    }

    private SeekPoint point(long sampleNumber, long offset) {
        return new SeekPoint(sampleNumber * C.MICROS_PER_SECOND / info.e, firstFrameOffset + offset);
    }
}
