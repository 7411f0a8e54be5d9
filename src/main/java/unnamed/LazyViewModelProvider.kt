/*
 * Resolves a ViewModel on the first call and caches it in viewModel. The store and factory lambdas
 * run only on that first call, and later calls return the cached instance.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class LazyViewModelProvider<VM : ViewModel>(
    val modelClass: KClass<VM>,
    val storeProvider: () -> ViewModelStore,
    val factoryProvider: () -> ViewModelProvider.Factory
) {
    @JvmField
    var viewModel: VM? = null
    val extrasProvider: () -> CreationExtras = EmptyExtrasProvider.instance

    fun getViewModel(): VM {
        var vm = this.viewModel
        if (vm == null) {
            val factory = factoryProvider.invoke()
            val store = storeProvider.invoke()
            val provider = ViewModelProvider(store, factory, extrasProvider.invoke())
            // The provider returns any instance already in the store under the class's default
            // key. It creates one with the factory only when none is there.
            vm = provider[modelClass.java]
            this.viewModel = vm
        }
        return vm as VM
    }
}
