// Stand-in for ExoPlayer's codec string pattern (MediaCodecUtil's profile pattern, private there):
// an optional non-digit followed by the profile number.
package unnamed;

import java.util.regex.Pattern;

public final class CodecNames {
    private CodecNames() {
    }

    public static final Pattern NAME_PATTERN = Pattern.compile("^\\D?(\\d+)$");
}
