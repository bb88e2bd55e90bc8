/*
 * Calls postSync on the given view model, suspending until it returns.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel

internal suspend fun postSyncIntent(viewModel: MviViewModel<*, *>) {
    viewModel.postSync()
}
