// Stand-in for gv, ExoPlayer's subtitle cue as SubtitleCueProvider builds it: text or bitmap plus
// its placement, made with the field-by-field builder gv.a.
package unnamed;

import android.graphics.Bitmap;

public final class gv {

    /** Builder: SubtitleCueProvider sets the fields directly, then calls a() to build. */
    public static final class a {
        /** Text. */
        public CharSequence a;
        /** Bitmap, for image cues. */
        public Bitmap b;
        /** Line position. */
        public float e;
        /** Line type. */
        public int f;
        /** Line anchor. */
        public int g;
        /** Horizontal position. */
        public float h;
        /** Position anchor. */
        public int i;
        /** Text size type. */
        public int j;
        /** Text size. */
        public float k;
        /** Width. */
        public float l;
        /** Bitmap height. */
        public float m;
        /** Vertical type. */
        public int p;

        public gv a() {
            return new gv(this);
        }
    }

    public final CharSequence text;
    public final Bitmap bitmap;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float position;
    public final int positionAnchor;
    public final int textSizeType;
    public final float textSize;
    public final float size;
    public final float bitmapHeight;
    public final int verticalType;

    gv(a builder) {
        this.text = builder.a;
        this.bitmap = builder.b;
        this.line = builder.e;
        this.lineType = builder.f;
        this.lineAnchor = builder.g;
        this.position = builder.h;
        this.positionAnchor = builder.i;
        this.textSizeType = builder.j;
        this.textSize = builder.k;
        this.size = builder.l;
        this.bitmapHeight = builder.m;
        this.verticalType = builder.p;
    }
}
