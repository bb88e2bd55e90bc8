package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.MviViewModel

/**
 * Suspend function that calls postSync on the ViewModel.
 */
class IntentsPostSyncCoroutine(
    private val viewModel: MviViewModel<*, *>
) {
    /**
     * Any exception thrown by postSync propagates to whoever invokes this.
     */
    suspend operator fun invoke() {
        viewModel.postSync()
    }
}
