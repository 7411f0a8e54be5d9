// Stand-in for ExoPlayer's decoder score provider (MediaCodecUtil.ScoreProvider, private there)
// that AppHelpers implements: higher-scoring decoders are tried first.
package unnamed;

public interface ScoreProvider {
    int getDecoderPriority(Object decoderInfo);
}
