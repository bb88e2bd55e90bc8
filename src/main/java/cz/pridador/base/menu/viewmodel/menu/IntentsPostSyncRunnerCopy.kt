/*
 * Calls postSync on the held view model from a suspending run method.
 */
package cz.pridador.base.menu.viewmodel.menu

import cz.pridador.base.utils.mvi.MviViewModel

class IntentsPostSyncRunnerCopy(
    private val viewModel: MviViewModel<*, *>
) {
    suspend fun run() {
        viewModel.postSync()
    }
}
