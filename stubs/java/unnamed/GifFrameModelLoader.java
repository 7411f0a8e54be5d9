// Stand-in for a Glide 3 GIF internal that the app's copy of GifFrameLoader uses (package-private or private in Glide 3.8.0: GifFrameModelLoader): the "data" of a GIF state is the state itself; its id is the frame index.
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

public class GifFrameModelLoader implements ModelLoader<GifState, GifState> {
    @Override
    public DataFetcher<GifState> getResourceFetcher(final GifState model, int width, int height) {
        return new DataFetcher<GifState>() {
            @Override
            public GifState loadData(Priority priority) {
                return model;
            }

            @Override
            public void cleanup() {
            }

            @Override
            public String getId() {
                return String.valueOf(model.currentIndex);
            }

            @Override
            public void cancel() {
            }
        };
    }
}
