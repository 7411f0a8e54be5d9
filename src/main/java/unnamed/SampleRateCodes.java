package unnamed;

import com.sylaren.soundrecord.voiceedit.R;

/**
 * The sample rates the settings offer, as option codes 1..9 from the highest rate down. A code's
 * position in the list (and in the R.array.h labels) is code - 1; the first two are the premium
 * rates OptionListAdapter holds behind the purchase check.
 */
public final class SampleRateCodes {

    private static final int[] RATES = {96000, 88200, 48000, 44100, 32000, 22050, 16000, 11025, 8000};

    private static final int[] LABELS = {
            R.string.settings_rate_96000, R.string.settings_rate_88200, R.string.settings_rate_48000,
            R.string.settings_rate_44100, R.string.settings_rate_32000, R.string.settings_rate_22050,
            R.string.settings_rate_16000, R.string.settings_rate_11025, R.string.settings_rate_8000};

    private SampleRateCodes() {
    }

    /** The codes, in list order. */
    public static int[] values() {
        int[] codes = new int[RATES.length];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }

    /** The rate in Hz of a code. */
    public static int sampleRate(int code) {
        return RATES[code - 1];
    }

    /** The code's position in the option list. */
    public static int index(int code) {
        return code - 1;
    }

    /** The label of a code, e.g. "44.1 kHz". */
    public static int labelRes(int code) {
        return LABELS[code - 1];
    }
}
