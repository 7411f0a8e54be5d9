/*
 * Kotlin Function0 returning the fragment's host activity ViewModelStore, so view models created
 * with it are shared across that activity; requireActivity throws when the fragment is detached.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RequireActivityStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public RequireActivityStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
        return store;
    }
}
