package unnamed;

import java.net.URL;

public class UrlModelLoader<T> implements FetcherFactoryBase<URL, T> {
  public final FetcherFactoryBase<RemoteUrl, T> delegateLoader;
  
  public UrlModelLoader(FetcherFactoryBase<RemoteUrl, T> delegateLoader) {
    this.delegateLoader = delegateLoader;
  }
  
  @Override
  public final Parser build(int width, int height, Object model) {
    URL url = (URL)model;
    RemoteUrl remoteUrl = new RemoteUrl(url);
    return this.delegateLoader.build(width, height, remoteUrl);
  }
}
