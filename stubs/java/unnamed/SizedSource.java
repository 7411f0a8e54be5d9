// Stand-in for the sized source CountingIterator walks (protobuf-lite's byte string in the copy
// bundled in Play services): it tells its size.
package unnamed;

public interface SizedSource {
    int size();
}
