// Stand-in for Glide's model loader as the renamed Glide pieces call it (FetcherFactory,
// UrlModelLoader): size first, then the model, and a tree Parser as the fetcher. Glide 3's own
// ModelLoader.getResourceFetcher(model, width, height) returns a DataFetcher, so it can't be used.
package unnamed;

public interface FetcherFactoryBase<M, D> {
    /** Returns the fetcher that loads {@code model} at the given size. */
    Parser build(int width, int height, Object model);
}
