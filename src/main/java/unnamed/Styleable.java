package unnamed;

import com.sylaren.soundrecord.voiceedit.R;

/**
 * The attribute arrays the app's custom views pass to obtainStyledAttributes. Each index is the
 * position the view reads (see res/values/attrs_widgets.xml); the ids ascend, as the framework
 * expects.
 */
public final class Styleable {

    /** 0 progress colour, 1 progress stroke, 2 text size, 3 circle colour, 4 radius, 5 circle stroke, 6 text colour. */
    public static final int[] CutResultProgressView = {
            R.attr.cpv_progressColor, R.attr.cpv_progressStrokeWidth, R.attr.cpv_textSize,
            R.attr.cpv_circleColor, R.attr.cpv_radius, R.attr.cpv_circleStrokeWidth, R.attr.cpv_textColor};

    /** 0 maximum height. */
    public static final int[] MaxHeightRecyclerView = {R.attr.mhrv_maxHeight};

    /**
     * 0 thumb colour, 1-2 reserved, 3 thumb radius, 4 unplayed colour, 5 unplayed height, 6 played
     * colour, 7 played height, 8 text colour, 9 text size, 10 text skew, 11 text padding.
     */
    public static final int[] PlayerSeekBar = {
            R.attr.psb_thumbColor, R.attr.psb_reserved1, R.attr.psb_reserved2, R.attr.psb_thumbRadius,
            R.attr.psb_unplayedColor, R.attr.psb_unplayedHeight, R.attr.psb_playedColor,
            R.attr.psb_playedHeight, R.attr.psb_textColor, R.attr.psb_textSize, R.attr.psb_textSkewX,
            R.attr.psb_textPadding};

    /** 0 circle colour, 1 line width, 2 radius, 3 track colour, 4 progress colour. */
    public static final int[] SaveProgressView = {
            R.attr.spv_circleColor, R.attr.spv_lineWidth, R.attr.spv_radius, R.attr.spv_trackColor,
            R.attr.spv_progressColor};

    /** 0 pitch colour. */
    public static final int[] RecordingPitchView = {R.attr.rpv_pitchColor};

    /** 0 mirrored. */
    public static final int[] MarkerView = {R.attr.mv_mirrored};

    private Styleable() {
    }
}
