package com.sylaren.soundrecord.fragments;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


/**
 * Supplies the factory used to create viewModel2, read from fragment.requireActivity() each time it is invoked.
 */
public final class ActivityViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ActivityViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
