/*
 * The view is passed to ViewObserverBase, which supplies getObserver. attach and detach add or
 * remove this wrapper, not the wrapped listener, on whichever observer they are given.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

// Forwards layout callbacks to a weakly held listener and unregisters itself once that listener is gone.
public final class WeakGlobalLayoutListener extends ViewObserverBase implements ViewTreeObserver.OnGlobalLayoutListener {
   public final WeakReference listenerRef;

   @Override
   public final void onGlobalLayout() {
      ViewTreeObserver.OnGlobalLayoutListener listener = (ViewTreeObserver.OnGlobalLayoutListener)this.listenerRef.get();
      // Once the listener has been collected, the wrapper removes itself from the observer
      // returned by getObserver. If that is null, it stays registered and checks again on the next
      // layout.
      if (listener != null) {
         listener.onGlobalLayout();
      } else {
         ViewTreeObserver observer = this.getObserver();
         if (observer != null) {
            this.detach(observer);
         }

      }
   }

   public final void attach(ViewTreeObserver obs) {
      obs.addOnGlobalLayoutListener(this);
   }

   public final void detach(ViewTreeObserver obs) {
      obs.removeOnGlobalLayoutListener(this);
   }

   public WeakGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
      super(view);
      // Only a weak reference is kept, so the caller must hold the listener strongly for as long
      // as it wants callbacks.
      this.listenerRef = new WeakReference(listener);
   }
}
