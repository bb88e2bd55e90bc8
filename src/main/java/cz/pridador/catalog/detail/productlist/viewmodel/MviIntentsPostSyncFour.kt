/*
 * Delegates to the view model's postSync and accepts any type arguments.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel

private suspend fun _MviIntentsPostSyncFour_4(
    viewModel: MviViewModel<*, *>,
) {
    viewModel.postSync()
}
