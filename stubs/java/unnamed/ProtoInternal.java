// Stand-in for protobuf-lite's Internal constants (its UTF_8 is package-private in the served
// protobuf-javalite) as FloatArrayList reads them.
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ProtoInternal {
    private ProtoInternal() {}

    public static final Charset UTF_8 = StandardCharsets.UTF_8;
}
