/*
 * Weak reference to a View that does not keep it from being collected.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewWeakReference extends WeakReference {
  public ViewWeakReference(View view) {
    super(view);
  }
}
