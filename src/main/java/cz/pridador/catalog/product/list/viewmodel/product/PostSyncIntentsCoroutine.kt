/*
 * Calls postSync on the given view model, which may have any MviViewModel type arguments.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.MviViewModel

internal suspend fun postSyncIntentsCoroutine(viewModel: MviViewModel<*, *>) {
    viewModel.postSync()
}
