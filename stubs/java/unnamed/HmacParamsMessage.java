// Stand-in for the HMAC parameters proto of the Tink copy bundled (obfuscated) in the Google Mobile
// Ads SDK (Tink's HmacParams): hash type number (field 1, y()) and tag size (field 2, x()).
package unnamed;

public final class HmacParamsMessage {
    private final int hash;
    private final int tagSize;

    public HmacParamsMessage(int hash, int tagSize) {
        this.hash = hash;
        this.tagSize = tagSize;
    }

    public static HmacParamsMessage parseFrom(ByteSource input) throws InvalidProtoException {
        int hash = 0;
        int tagSize = 0;
        ProtoWire reader = new ProtoWire(input);
        while (!reader.atEnd()) {
            int tag = reader.readTag();
            if (tag == (1 << 3)) {
                hash = (int) reader.readVarint();
            } else if (tag == (2 << 3)) {
                tagSize = (int) reader.readVarint();
            } else {
                reader.skipField(tag);
            }
        }
        return new HmacParamsMessage(hash, tagSize);
    }

    public int x() {
        return tagSize;
    }

    /** The hash type's proto number. */
    public Integer y() {
        return hash;
    }
}
