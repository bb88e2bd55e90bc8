/*
 * Delegates to the view model's postSync and accepts any type arguments.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel

private suspend fun _MviIntentsPostSyncThree_3(
    viewModel: MviViewModel<*, *>,
) {
    viewModel.postSync()
}
