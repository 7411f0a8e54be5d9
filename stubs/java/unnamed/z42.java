// Stand-in for z42, ExoPlayer's subtitle region whose placement SubtitleCueProvider copies into cues.
package unnamed;

public final class z42 {
    /** Horizontal position. */
    public final float b;
    /** Line position. */
    public final float c;
    /** Line type. */
    public final int d;
    /** Line anchor. */
    public final int e;
    /** Width. */
    public final float f;
    /** Height. */
    public final float g;
    /** Text size type. */
    public final int h;
    /** Text size. */
    public final float i;
    /** Vertical type. */
    public final int j;

    public z42(float position, float line, int lineType, int lineAnchor, float width, float height,
            int textSizeType, float textSize, int verticalType) {
        this.b = position;
        this.c = line;
        this.d = lineType;
        this.e = lineAnchor;
        this.f = width;
        this.g = height;
        this.h = textSizeType;
        this.i = textSize;
        this.j = verticalType;
    }
}
