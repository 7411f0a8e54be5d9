package unnamed;

import com.sylaren.soundrecord.voiceedit.R;

/**
 * Texts of the four audio-quality tiers (1 best .. 4 low) that RecordSettings.getQualityTier and
 * the quality picker use: the tier's name and the sample rate and bitrate its preset sets.
 */
public final class AudioQuality {

    private AudioQuality() {
    }

    /** The tier's name, shown on the settings row; tiers outside 1..3 read as low. */
    public static int nameRes(int tier) {
        switch (tier) {
            case 1:
                return R.string.settings_quality_best;
            case 2:
                return R.string.settings_quality_high;
            case 3:
                return R.string.settings_quality_standard;
            default:
                return R.string.settings_quality_low;
        }
    }

    /** What the tier's preset sets, shown under its option in the picker. */
    public static int titleRes(int tier) {
        switch (tier) {
            case 1:
                return R.string.settings_quality_best_detail;
            case 2:
                return R.string.settings_quality_high_detail;
            case 3:
                return R.string.settings_quality_standard_detail;
            default:
                return R.string.settings_quality_low_detail;
        }
    }
}
