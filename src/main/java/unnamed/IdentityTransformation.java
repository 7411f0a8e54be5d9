package unnamed;

/**
 * Returns the same handle for any requested size.
 */
public final class IdentityTransformation<T> implements ResourceTransformation<T> {
  public static final IdentityTransformation INSTANCE_FILE = new IdentityTransformation<>();
  
  @Override
  public final ResourceHandle<T> transform(ResourceHandle<T> resource, int outWidth, int outHeight) {
    return resource;
  }
  
  @Override
  public final String getId() {
    return "";
  }
}
