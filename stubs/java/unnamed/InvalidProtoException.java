// Stand-in for protobuf-lite's parse failure as bundled (obfuscated) in the Google Mobile Ads SDK
// (InvalidProtocolBufferException).
package unnamed;

import java.io.IOException;

public class InvalidProtoException extends IOException {
    public InvalidProtoException(String message) {
        super(message);
    }

    public static InvalidProtoException invalidUtf8() {
        return new InvalidProtoException("Protocol message had invalid UTF-8.");
    }
}
