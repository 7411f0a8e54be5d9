package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Helper functions for the protos lib.
 */
public final class ProtoUtil {

  /** The default charset used for encoding and decoding, UTF8. */
  public static final Charset UTF8_CHARSET;
  /** An empty byte array used to serialize messages with no data. */
  public static final byte[] EMPTY_BYTES;

  static {
    Charset.forName("US-ASCII");
    UTF8_CHARSET = Charset.forName("UTF-8");
    Charset.forName("ISO-8859-1");
    EMPTY_BYTES = new byte[0];
    ByteBuffer.wrap(EMPTY_BYTES);
  }

  public static com.google.android.gms.internal.measurement.f0 mergeMessages(Object o1, Object o2) {
    ProtoBuilder builder = ((ProtoMessage) o1).toBuilder();
    ProtoMessage other = (ProtoMessage) o2;
    // getClass() throws NullPointerException if toBuilder returned null.
    builder.getClass();
    // Both messages must be of the builder's default-instance type, or merging is refused.
    if (!builder.defaultInstance.getClass().isInstance(other)) {
      throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
    }
    builder.mergeFrom((com.google.android.gms.internal.measurement.f0) (com.google.android.gms.internal.measurement.c0) other);
    return builder.build();
  }

  /**
   * Calculates the hash code for a boolean.
   *
   * @param value The boolean value whose hash to calculate.
   * @return The hash code value of the boolean.
   */
  public static int hashBoolean(boolean value) {
    // These values match Boolean.hashCode, so hashes agree with boxed Booleans.
    return value ? 1231 : 1237;
  }

  /**
   * Calculates the hash code for a long.
   *
   * @param value The long value whose hash to calculate.
   * @return The hash code value for the long.
   */
  public static int hashLong(long value) {
    // Folds the high 32 bits into the low 32 bits, matching Long.hashCode. For example, 1L << 32
    // hashes to 1.
    return (int) (value ^ (value >>> 32));
  }
}
