// Stand-in for ExoPlayer's small byte buffer that OggSeekingStream fills with peeked frame-header
// bytes: an array plus the count of valid bytes in it.
package unnamed;

public final class ParsableBuffer {
    public final byte[] data;
    int limit;

    public ParsableBuffer(int size) {
        this.data = new byte[size];
        this.limit = size;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
