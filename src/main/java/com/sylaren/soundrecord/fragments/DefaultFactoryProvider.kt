/*
 * Supplies the host activity's default ViewModel factory when invoked, so activity-scoped view
 * models are built with it; requires an attached activity.
 */
package com.sylaren.soundrecord.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
