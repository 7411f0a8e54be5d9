/*
 * A Glide ImageViewTarget that casts every loaded resource to Drawable and sets it on the view; a
 * non-Drawable resource throws ClassCastException.
 */
package unnamed;

import com.bumptech.glide.request.target.ImageViewTarget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class DrawableImageTarget extends ImageViewTarget {
  public DrawableImageTarget(ImageView imageView) {
    super(imageView);
  }

  @Override
  public final void setResource(Object resource) {
    Drawable drawable = (Drawable) resource;
    ((ImageView) view).setImageDrawable(drawable);
  }
}
