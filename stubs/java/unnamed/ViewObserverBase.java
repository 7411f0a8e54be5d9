// Stand-in for the Google Mobile Ads SDK's view-tree observer base: keeps the view weakly; getObserver gives
// its live ViewTreeObserver, or null once the view is gone.
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public abstract class ViewObserverBase {
    public final WeakReference<View> viewRef;

    public ViewObserverBase(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public final ViewTreeObserver getObserver() {
        View view = viewRef.get();
        if (view == null) {
            return null;
        }
        ViewTreeObserver observer = view.getViewTreeObserver();
        return observer != null && observer.isAlive() ? observer : null;
    }
}
