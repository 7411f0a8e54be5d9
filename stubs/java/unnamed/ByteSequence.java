// Stand-in for protobuf-lite's byte string as LazyByteHolder uses it under this name; the bytes
// live in LiteralByteSequence, and EMPTY is one holding none.
package unnamed;

public abstract class ByteSequence {
    public static final ByteSequence EMPTY = new LiteralByteSequence(new byte[0]);
}
