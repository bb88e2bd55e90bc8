/*
 * Calls postSync on the given view model, the same call as the other postSync helpers.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.MviViewModel

internal suspend fun postSyncIntentsResumeCoroutine(viewModel: MviViewModel<*, *>) {
    viewModel.postSync()
}
