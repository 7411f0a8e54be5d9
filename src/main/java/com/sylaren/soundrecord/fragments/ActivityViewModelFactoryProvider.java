package com.sylaren.soundrecord.fragments;

import androidx.fragment.app.Fragment;

import unnamed.Function0;
import unnamed.LambdaBase;

/**
 * Supplies the factory used to create viewModel2, read from fragment.L0() each time it is invoked.
 */
public final class ActivityViewModelFactoryProvider extends LambdaBase implements Function0 {
    public final Fragment fragment;

    public ActivityViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment.L0().F();
    }
}
