/*
 * A Glide Transformation that returns the given resource unchanged for any requested width and
 * height. It is shared through one static instance.
 */
package unnamed;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransformation<T> implements Transformation<T> {
  public static final IdentityTransformation INSTANCE_FILE = new IdentityTransformation<>();
  
  @Override
  public final Resource<T> transform(Resource<T> resource, int outWidth, int outHeight) {
    return resource;
  }
  
  @Override
  public final String getId() {
    return "";
  }
}
