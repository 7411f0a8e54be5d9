/*
 * Hands out the activity's ViewModelStore on each call, so a view model obtained through it is
 * shared by the activity and every fragment that uses the same provider, outliving any one
 * fragment's view.
 */
package com.sylaren.soundrecord.fragments;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies viewModel2's ViewModelStore, read from fragment.requireActivity() each time it is invoked.
 */
public final class ActivityViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ActivityViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ViewModelStore store = fragment.requireActivity().getViewModelStore();
        return store;
    }
}
