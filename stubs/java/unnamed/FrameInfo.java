// Stand-in for a Glide 3 GIF internal that the app's copy of GifFrameLoader uses (package-private or private in Glide 3.8.0: a frame of the GIF header, GifFrame) : the frame's delay in milliseconds.
package unnamed;

public class FrameInfo {
    public final int delay;

    public FrameInfo(int delay) {
        this.delay = delay;
    }
}
