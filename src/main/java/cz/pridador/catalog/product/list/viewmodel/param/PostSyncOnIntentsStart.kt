/*
 * Suspends while asking the given view model to run postSync.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.mvi.MviViewModel

suspend fun postSyncOnIntentsStart(viewModel: MviViewModel<*, *>) {
    viewModel.postSync()
}
