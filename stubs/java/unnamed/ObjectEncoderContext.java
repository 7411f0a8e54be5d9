// Stand-in for a firebase-encoders encoding context: takes each field of the object being encoded.
package unnamed;

import java.io.IOException;

public interface ObjectEncoderContext {

    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;
}
