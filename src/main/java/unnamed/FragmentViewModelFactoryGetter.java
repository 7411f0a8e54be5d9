package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Supplies the factory argument for the lazy view model lookup, read from the fragment's L0() on
 * each call.
 */
public final class FragmentViewModelFactoryGetter extends LambdaBase implements ZeroArgFunction {
    public final Fragment fragment;

    public FragmentViewModelFactoryGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment.L0().F();
    }
}
