/*
 * Calls the view model's postSync, suspending until that call returns.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.mvi.MviViewModel

suspend fun postSyncBeforeIntents(viewModel: MviViewModel<*, *>) {
    viewModel.postSync()
}
