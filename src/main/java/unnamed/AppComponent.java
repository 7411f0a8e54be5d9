package unnamed;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Process-wide values the screens share, created on first use (AppComponent.component).
 */
public final class AppComponent {

    public static final Lazy<AppComponent> component = LazyKt.lazy(AppComponent::new);

    /** Number of recordings in the storage folder, counted after storage permission is granted. */
    public final Count fileCountData = new Count();

    /** A LiveData whose setValue may be called from any thread (off the main thread it posts). */
    public static final class Count extends MutableLiveData<Integer> {
        @Override
        public void setValue(Integer value) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.setValue(value);
            } else {
                postValue(value);
            }
        }
    }
}
