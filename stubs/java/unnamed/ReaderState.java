// Stand-in for ExoPlayer's per-stream setup state that SeekingExtractor keeps while reading
// headers; SeekingExtractor only creates and replaces it, subclasses fill it in readChunk.
package unnamed;

public final class ReaderState {
    public ReaderState() {}
}
