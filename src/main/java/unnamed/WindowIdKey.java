/*
 * Uses a View's WindowId as an equality key: two keys are equal when their window ids are equal,
 * and the hash is the window id's hash.
 */
package unnamed;

import android.view.View;
import android.view.WindowId;

public final class WindowIdKey implements WindowIdHandle {
    public final WindowId windowId;

    /**
     * The id is read once at construction time; a null id makes equals and hashCode throw
     * NullPointerException.
     */
    public WindowIdKey(View view) {
        this.windowId = view.getWindowId();
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof WindowIdKey) && ((WindowIdKey) obj).windowId.equals(this.windowId);
    }

    @Override
    public final int hashCode() {
        return this.windowId.hashCode();
    }
}
