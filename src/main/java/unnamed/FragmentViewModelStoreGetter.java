package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Supplies the ViewModelStore, read from the fragment's L0(), for the lazy view model lookup.
 */
public final class FragmentViewModelStoreGetter extends LambdaBase implements ZeroArgFunction {
    public final Fragment fragment;

    public FragmentViewModelStoreGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ViewModelStore store = this.fragment.L0().M();
        return store;
    }
}
