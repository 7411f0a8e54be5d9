package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A value that listeners can follow. Each set stores the value and hands this Event to every
 * EventListener, on the main thread, even when the value did not change, so a repeated set(true)
 * arrives as a repeated event. Listeners see the Event itself and tell the kinds apart with
 * instanceof (ShowDialogEvent, ErrorEvent, LongCounter).
 */
public class Event<T> {

    private static Handler mainHandler;

    public volatile T value;

    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();

    public Event(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    /**
     * Stores the value and notifies the listeners. Off the main thread the notification is posted
     * to the main looper.
     */
    public void set(T value) {
        this.value = value;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyListeners();
        } else {
            synchronized (Event.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
            mainHandler.post(this::notifyListeners);
        }
    }

    /**
     * Listeners added without an owner stay for good.
     */
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /** Adds a listener that is removed when the owner is destroyed. */
    public void addListener(LifecycleOwner owner, EventListener listener) {
        listeners.add(listener);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                listeners.remove(listener);
            }
        });
    }

    private void notifyListeners() {
        for (EventListener listener : listeners) {
            listener.onEvent(this);
        }
    }
}
