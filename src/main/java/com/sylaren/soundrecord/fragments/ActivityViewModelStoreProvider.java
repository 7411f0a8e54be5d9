package com.sylaren.soundrecord.fragments;

import androidx.fragment.app.Fragment;

import unnamed.Function0;
import unnamed.LambdaBase;
import unnamed.ViewModelStore;

/**
 * Supplies viewModel2's ViewModelStore, read from fragment.L0() each time it is invoked.
 */
public final class ActivityViewModelStoreProvider extends LambdaBase implements Function0 {
    public final Fragment fragment;

    public ActivityViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ViewModelStore store = fragment.L0().M();
        return store;
    }
}
