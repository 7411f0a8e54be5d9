package unnamed;

/**
 * Option codes of the small enumerations the settings use, numbered from 1: the audio sources
 * (6: 1 microphone, 2 camcorder, 3 voice recognition, 4 voice communication, 5 device playback,
 * 6 microphone plus device playback), the on/off modes of the audio effects (3), the quality
 * tiers (4). A code's position in its list (and in the matching string arrays) is code - 1.
 */
public final class AudioSourceTypes {

    private AudioSourceTypes() {
    }

    /** The codes 1..count. */
    public static int[] values(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }

    public static int[] getValues(int count) {
        return values(count);
    }

    public static int[] getSourceTypes(int count) {
        return values(count);
    }

    public static int[] codesOf(int count) {
        return values(count);
    }

    public static int ordinal(int code) {
        return code - 1;
    }

    public static int indexOf(int code) {
        return code - 1;
    }
}
