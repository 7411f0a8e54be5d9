/*
 * Contract that produces a T for a given Priority and also offers close, cancel and an id.
 */
package unnamed;

import com.bumptech.glide.Priority;

import java.io.IOException;

public interface Parser<T> {

    T parse(Priority input) throws IOException;

    void close();

    void cancel();

    String getId();
}
