// Stand-in for the image model that FetcherFactory hands out as its own fetch result (a renamed
// Glide model class); FetcherFactory reads only its uri.
package unnamed;

public class ImageItem {
    public final Object uri;

    public ImageItem(Object uri) {
        this.uri = uri;
    }
}
