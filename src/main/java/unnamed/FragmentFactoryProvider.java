/*
 * Kotlin Function0 that, when invoked, returns the default ViewModelProvider factory of the
 * fragment's host activity; requireActivity throws if the fragment is not attached.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
