// Stand-in for a Glide 3 GIF internal that the app's copy of GifFrameLoader uses (package-private or private in Glide 3.8.0: the load provider of GenericRequestBuilder): the encoder of source data and its decoder.
package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;

public class FrameLoadProvider {
    public Encoder sourceEncoder;
    public ResourceDecoder sourceDecoder;
}
