package unnamed;

/**
 * DecodeService's listener for the state of the decode queue (DecodeServiceManager installs
 * DecodeCallbacks when it binds).
 */
public interface DecodeListener {
    void onDecodeStarted();

    /** One recording's waveform is stored. */
    void onDecodeFinished();

    /** Decoding ended with nothing left to do. */
    void onDecodeSuccess();

    void onDecodeFailed(Exception exception);
}
