/*
 * Adapts a loader for GlideUrl models to URL models. build wraps the URL in a GlideUrl and passes
 * it to the delegate with the width and height unchanged.
 */
package unnamed;

import com.bumptech.glide.load.model.GlideUrl;

import java.net.URL;

public class UrlModelLoader<T> implements FetcherFactoryBase<URL, T> {
  public final FetcherFactoryBase<GlideUrl, T> delegateLoader;
  
  public UrlModelLoader(FetcherFactoryBase<GlideUrl, T> delegateLoader) {
    this.delegateLoader = delegateLoader;
  }
  
  @Override
  public final Parser build(int width, int height, Object model) {
    URL url = (URL)model;
    GlideUrl remoteUrl = new GlideUrl(url);
    return this.delegateLoader.build(width, height, remoteUrl);
  }
}
