package unnamed;

import android.media.MediaRecorder;

/**
 * Maps an audio source option code (see AudioSourceTypes) to the value stored in the settings
 * and handed to AudioRecord / MediaRecorder. The two device-playback options have no
 * MediaRecorder source: they are stored as -90 (playback only) and -91 (microphone plus
 * playback) and need the screen-capture consent.
 *
 * The same helper also maps the sample-rate option codes (1..9, ascending rates).
 */
public final class AudioSourceMapper {

    public static final int SOURCE_PLAYBACK = -90;
    public static final int SOURCE_MIC_AND_PLAYBACK = -91;

    private AudioSourceMapper() {
    }

    public static int mapToSource(int code) {
        switch (code) {
            case 2:
                return MediaRecorder.AudioSource.CAMCORDER;
            case 3:
                return MediaRecorder.AudioSource.VOICE_RECOGNITION;
            case 4:
                return MediaRecorder.AudioSource.VOICE_COMMUNICATION;
            case 5:
                return SOURCE_PLAYBACK;
            case 6:
                return SOURCE_MIC_AND_PLAYBACK;
            case 1:
            default:
                return MediaRecorder.AudioSource.MIC;
        }
    }

    public static int toSourceValue(int code) {
        return mapToSource(code);
    }

    public static int channelCountOf(int code) {
        return mapToSource(code);
    }

    /** The sample-rate option codes. */
    public static int[] allCodes() {
        return AudioSourceTypes.values(ShortConverter.SAMPLE_RATES.length);
    }

    public static int sampleRateOf(int code) {
        return ShortConverter.SAMPLE_RATES[code - 1];
    }

    public static int indexOf(int code) {
        return code - 1;
    }
}
