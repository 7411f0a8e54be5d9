package unnamed;

import java.io.IOException;

/**
 * Produces a T from a ParseInput; parse may throw IOException.
 */
public interface Parser<T> {

    T parse(ParseInput input) throws IOException;

    void close();

    void cancel();

    String getId();
}
