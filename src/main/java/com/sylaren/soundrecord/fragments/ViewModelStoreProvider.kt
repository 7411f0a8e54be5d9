/*
 * Returns the host activity's ViewModelStore when invoked, so a fragment shares view models held
 * by that activity.
 */
package com.sylaren.soundrecord.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
