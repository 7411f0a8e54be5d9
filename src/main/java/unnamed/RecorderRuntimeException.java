/*
 * Is an unchecked AndroidRuntimeException that carries only a message.
 */
package unnamed;

import android.util.AndroidRuntimeException;

public final class RecorderRuntimeException extends AndroidRuntimeException {
    public RecorderRuntimeException(String name) {
        super(name);
    }
}
