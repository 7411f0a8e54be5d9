// Stand-in for the protobuf-lite wire coding bundled (obfuscated) in the Google Mobile Ads SDK
// (CodedInputStream / CodedOutputStream), reduced to what the bundled Tink key protos here use:
// varint and length-delimited fields, and skipping fields a message doesn't know.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public final class ProtoWire {
    private final byte[] data;
    private int pos;

    public ProtoWire(ByteSource input) {
        this.data = input.g();
    }

    public boolean atEnd() {
        return pos >= data.length;
    }

    /** The next field's tag (field number << 3 | wire type). */
    public int readTag() throws InvalidProtoException {
        int tag = (int) readVarint();
        if ((tag >>> 3) == 0) {
            throw new InvalidProtoException("Protocol message contained an invalid tag (zero).");
        }
        return tag;
    }

    public long readVarint() throws InvalidProtoException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos >= data.length) {
                throw truncated();
            }
            byte b = data[pos++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new InvalidProtoException("CodedInputStream encountered a malformed varint.");
    }

    public byte[] readBytes() throws InvalidProtoException {
        long length = readVarint();
        if (length < 0 || length > data.length - pos) {
            throw truncated();
        }
        byte[] out = new byte[(int) length];
        System.arraycopy(data, pos, out, 0, out.length);
        pos += out.length;
        return out;
    }

    /** Skips the value of a field with the given tag. */
    public void skipField(int tag) throws InvalidProtoException {
        switch (tag & 7) {
            case 0:
                readVarint();
                return;
            case 1:
                skipBytes(8);
                return;
            case 2:
                readBytes();
                return;
            case 5:
                skipBytes(4);
                return;
            default:
                throw new InvalidProtoException("Protocol message tag had invalid wire type.");
        }
    }

    private void skipBytes(int count) throws InvalidProtoException {
        if (count > data.length - pos) {
            throw truncated();
        }
        pos += count;
    }

    private static InvalidProtoException truncated() {
        return new InvalidProtoException("While parsing a protocol message, the input ended unexpectedly.");
    }

    /** Appends a varint field; a zero value is left out, as proto3 does. */
    public static void writeVarintField(ByteArrayOutputStream out, int field, long value) {
        if (value == 0) {
            return;
        }
        writeVarint(out, (long) field << 3);
        writeVarint(out, value);
    }

    /** Appends a length-delimited string field; an empty string is left out. */
    public static void writeStringField(ByteArrayOutputStream out, int field, String value) {
        if (value == null || value.isEmpty()) {
            return;
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeVarint(out, ((long) field << 3) | 2);
        writeVarint(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    private static void writeVarint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
