/*
 * Plain value tying a ClipSource to a start and an end offset, with no check that start comes
 * before end.
 */
package unnamed;

public final class PlaybackRange {
    public final ClipSource source;
    public final long startOffset;
    public final long endOffset;

    public PlaybackRange(ClipSource source, long startOffset, long endOffset) {
        this.source = source;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }
}
