// Stand-in for a Glide 3 GIF internal that the app's copy of GifFrameLoader uses (package-private or private in Glide 3.8.0: GifHeader's frame fields): the number of frames and each frame's info.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class GifInfo {
    public int frameCount;
    public final List<FrameInfo> frames = new ArrayList<>();
}
