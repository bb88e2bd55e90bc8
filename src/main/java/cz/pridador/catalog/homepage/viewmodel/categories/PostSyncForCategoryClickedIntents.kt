/*
 * Delegates straight to postSync on any MviViewModel, suspending until it returns.
 */
package cz.pridador.catalog.homepage.viewmodel.categories

import cz.pridador.base.utils.mvi.MviViewModel

suspend fun postSyncForCategoryClickedIntents(viewModel: MviViewModel<*, *>) {
    viewModel.postSync()
}
