/*
 * Maps between time and byte position for a stream with a table of contents, where entry i holds,
 * scaled to 0..256, the byte position reached at i percent of the duration. With no table the
 * stream is unseekable: every time maps to dataStartPosition plus dataSize, and every position
 * maps to time 0.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

public final class TableSeekMap implements SeekMapping {
    public final long dataStartPosition;
    public final int dataSize;
    public final long durationUs;
    public final long[] tableOfContents;
    public final long totalBytes;
    public final long dataEndPosition;
    public TableSeekMap(long dataStartPosition, int dataSize, long durationUs, long totalBytes, long[] tableOfContents) {
        this.dataStartPosition = dataStartPosition;
        this.dataSize = dataSize;
        this.durationUs = durationUs;
        this.tableOfContents = tableOfContents;
        this.totalBytes = totalBytes;
        // -1 marks an unknown length, and the end position is then unknown too.
        this.dataEndPosition = totalBytes != -1 ? dataStartPosition + totalBytes : -1;
    }

    @Override
    public final boolean isSeekable() {
        return this.tableOfContents != null;
    }

    @Override
    public final long getTimeUs(long position) {
        long offset = position - this.dataStartPosition;
        // Positions within the first dataSize bytes after dataStartPosition, or any position when
        // unseekable, map to time 0.
        if (!isSeekable() || offset <= this.dataSize) {
            return 0;
        }
        long[] table = this.tableOfContents;
        Assertions.checkNotNull(table);
        double scaledPosition = (offset * 256.0d) / this.totalBytes;
        // Finds the last entry not above the scaled position; the code treats the table as 100
        // entries with index 99 last, using 256 as its upper bound.
        int index = Util.binarySearchFloor(table, (long) scaledPosition, true, true);
        long duration = this.durationUs;
        long startTimeUs = (index * duration) / 100;
        long startScaled = table[index];
        int nextIndex = index + 1;
        long endTimeUs = (duration * nextIndex) / 100;
        long endScaled;
        if (index == 99) {
            endScaled = 256L;
        } else {
            endScaled = table[nextIndex];
        }
        double fraction;
        if (startScaled == endScaled) {
            fraction = 0;
        } else {
            fraction = (scaledPosition - startScaled) / (endScaled - startScaled);
        }
        // For example, with dataStartPosition 1000, totalBytes 100000 and a 10 s duration,
        // position 26000 scales to 64.0; if entry 25 is 64, the result is 2,500,000 us. Equal
        // adjacent entries give fraction 0 so nothing is divided by zero.
        return startTimeUs + Math.round(fraction * (endTimeUs - startTimeUs));
    }

    @Override
    public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
        double scaledPosition;
        if (!isSeekable()) {
            SeekPoint target = new SeekPoint(0L, this.dataStartPosition + this.dataSize);
            return new SeekMap.SeekPoints(target, target);
        }
        long clampedTimeUs = Util.constrainValue(timeUs, 0L, this.durationUs);
        double percent = (clampedTimeUs * 100.0d) / this.durationUs;
        if (percent <= 0.0d) {
            scaledPosition = 0.0d;
        } else if (percent >= 100.0d) {
            scaledPosition = 256.0d;
        } else {
            int index = (int) percent;
            long[] table = this.tableOfContents;
            Assertions.checkNotNull(table);
            double start = table[index];
            double end = index == 99 ? 256.0d : table[index + 1];
            // For example, 25.5% of the duration with entries 64 and 66 at 25 and 26 gives 64 + 2
            // * 0.5 = 65.
            scaledPosition = start + ((end - start) * (percent - index));
        }
        long bytes = this.totalBytes;
        double fraction = scaledPosition / 256.0d;
        // The byte offset is clamped to [dataSize, totalBytes - 1], so a seek never lands inside
        // the first dataSize bytes or past the data.
        long seekPosition = this.dataStartPosition + Util.constrainValue(Math.round(fraction * bytes), this.dataSize, bytes - 1);
        SeekPoint seekTarget = new SeekPoint(clampedTimeUs, seekPosition);
        return new SeekMap.SeekPoints(seekTarget, seekTarget);
    }

    @Override
    public final long getDataEndPosition() {
        return this.dataEndPosition;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
