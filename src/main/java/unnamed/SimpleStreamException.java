/*
 * A ParserException built from the given message, with a null cause and fixed values for the
 * remaining constructor arguments.
 */
package unnamed;

import com.google.android.exoplayer2.ParserException;

public final class SimpleStreamException extends ParserException {

    public SimpleStreamException(String message) {
        super(message, null, false, 1);
    }

}
