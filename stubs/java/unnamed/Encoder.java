// Stand-in for a firebase-encoders object encoder: writes a value into an encoding context.
package unnamed;

import java.io.IOException;

public interface Encoder {

    void encode(Object value, Object context) throws IOException;
}
