package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Process-wide holder of the id of a recording whose row was changed outside the list (for
 * example its tag or cover): the list pages observe itemIdEvents and reload that row
 * (ListItemUpdateTask). Reached as PermissionHolder.companion.getInstance().
 */
public final class PermissionHolder {
    public static final Companion companion = new Companion();
    public static volatile PermissionHolder instance;

    public final MutableLiveData<Long> itemIdEvents = new MutableLiveData<>();

    public static final class Companion {
        public PermissionHolder getInstance() {
            PermissionHolder holder = instance;
            if (holder == null) {
                synchronized (this) {
                    holder = instance;
                    if (holder == null) {
                        holder = new PermissionHolder();
                        instance = holder;
                    }
                }
            }
            return holder;
        }
    }
}
