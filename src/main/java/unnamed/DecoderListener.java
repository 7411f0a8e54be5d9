package unnamed;

/**
 * What a DecodeTask reports while it reads a recording's waveform.
 */
public interface DecoderListener {
    /** Checked between chunks; true stops the decode. */
    boolean isCancelled();

    /** Percent done, 0..100. */
    void onProgress(int percent);

    /** The waveform peaks, one per time slot, of a recording durationMs long. */
    void onSegmentsUpdated(int[] segments, long durationMs);

    /** Decoding of one recording ended: its id, the number of peaks and its length in ms. */
    void onFinished(int taskId, int count, long durationMs);

    /** Nothing is left to decode. */
    void onSuccess();

    void onError(Exception exception);
}
