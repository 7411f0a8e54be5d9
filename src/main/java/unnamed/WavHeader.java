package unnamed;

/**
 * The WAV header for a finished recording whose file already has its final length: the header
 * takes the first 44 bytes of the file, so the audio data is the rest.
 */
public final class WavHeader {

    private WavHeader() {
    }

    public static byte[] create(int fileLength, int sampleRate, int channels, int bitsPerSample) {
        return WavHeaders.build(fileLength - WavHeaders.HEADER_SIZE, sampleRate, channels, bitsPerSample);
    }
}
