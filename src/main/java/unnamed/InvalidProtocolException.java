/*
 * An IOException subtype for failures while parsing protocol messages. The static factories each
 * return a new instance with a fixed message for invalid UTF-8, negative embedded sizes, truncated
 * input or a general parse failure.
 */
package unnamed;

import java.io.IOException;

public final class InvalidProtocolException extends IOException {
    /**
     * Wraps another IOException, reusing its message and keeping it as the cause.
     */
    public InvalidProtocolException(IOException proto) {
        super(proto.getMessage(), proto);
    }

    public InvalidProtocolException(String str) {
        super(str);
    }

    public static InvalidProtocolException invalidUtf8() {
        return new InvalidProtocolException("Protocol message had invalid UTF-8.");
    }

    public static InvalidProtocolException negativeEmbeddedSize() {
        return new InvalidProtocolException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    public static InvalidProtocolException parseFailure() {
        return new InvalidProtocolException("Failed to parse the message.");
    }

    public static InvalidProtocolException truncatedInput() {
        return new InvalidProtocolException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
    }
}
