// Stand-in for firebase-encoders' data encoder (DataEncoder; Firebase is not served) as
// JsonBytesFactory uses it: writes an object's encoding to a Writer.
package unnamed;

import java.io.IOException;
import java.io.Writer;

public interface JsonDataEncoder {
    void encode(Object obj, Writer writer) throws IOException;
}
