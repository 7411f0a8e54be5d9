/*
 * Iterator whose hasNext compares the index i with a source size read once in the constructor, so
 * later size changes are not seen.
 */
package unnamed;

public final class CountingIterator extends AbstractReadIterator {
    public final SizedSource source;
    public int i = 0;
    public final int size;

    public CountingIterator(SizedSource source) {
        this.source = source;
        this.size = source.size();
    }

    @Override
    public final boolean hasNext() {
        return this.i < this.size;
    }
}
