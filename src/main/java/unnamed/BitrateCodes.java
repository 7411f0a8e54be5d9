package unnamed;

import com.sylaren.soundrecord.voiceedit.R;

/**
 * The encoder bitrates the settings offer, as option codes 1..7 from the highest down. A code's
 * position in the list (and in the R.array.e labels) is code - 1.
 */
public final class BitrateCodes {

    private static final int[] BITRATES = {320000, 256000, 192000, 128000, 96000, 64000, 32000};

    private static final int[] LABELS = {
            R.string.settings_bitrate_320, R.string.settings_bitrate_256, R.string.settings_bitrate_192,
            R.string.settings_bitrate_128, R.string.settings_bitrate_96, R.string.settings_bitrate_64,
            R.string.settings_bitrate_32};

    private BitrateCodes() {
    }

    /** The codes, in list order. */
    public static int[] values() {
        int[] codes = new int[BITRATES.length];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }

    /** The bitrate in bits per second of a code. */
    public static int bitrate(int code) {
        return BITRATES[code - 1];
    }

    /** The code's position in the option list. */
    public static int index(int code) {
        return code - 1;
    }

    /** The label of a code, e.g. "128 kbps". */
    public static int labelRes(int code) {
        return LABELS[code - 1];
    }
}
