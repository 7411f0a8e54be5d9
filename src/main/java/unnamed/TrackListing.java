/*
 * An immutable holder for a total duration and a list of segments, each with a title, a start time
 * and an end time. The list is stored as passed, not copied.
 */
package unnamed;

import java.util.List;

public final class TrackListing {
    public final long totalDuration;

    public final List<Segment> segments;

    public static final class Segment {
        public final String title;

        public final long startTime;

        public final long endTime;

        /**
         * Arguments arrive as start, end, title, which is not the order the fields are declared
         * in.
         */
        public Segment(long param1Long1, long param1Long2, String param1String) {
            this.title = param1String;
            this.startTime = param1Long1;
            this.endTime = param1Long2;
        }
    }

    public TrackListing(long paramLong, List paramList) {
        this.totalDuration = paramLong;
        this.segments = paramList;
    }
}
