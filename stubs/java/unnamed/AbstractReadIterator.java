// Stand-in for protobuf-lite's byte-iterator base (ByteString.AbstractByteIterator,
// package-private) as CountingIterator extends it.
package unnamed;

public abstract class AbstractReadIterator {
    public abstract boolean hasNext();
}
