package unnamed;

/**
 * Stored values of the on/off audio effect settings (echo cancel, gain control, noise
 * suppression). Codes: 1 not set, 2 off, 3 on; the stored value is the code itself.
 */
public final class AudioModeTable {

    private AudioModeTable() {
    }

    public static int rawValue(int code) {
        return code;
    }
}
