package unnamed

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies CreationExtras.Empty: view models built through LazyViewModelProvider get no extras.
 */
class EmptyExtrasProvider : () -> CreationExtras {
    override fun invoke(): CreationExtras = CreationExtras.Empty

    companion object {
        @JvmField
        val instance: () -> CreationExtras = EmptyExtrasProvider()
    }
}
