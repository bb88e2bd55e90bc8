/*
 * Suspending wrapper that calls postSync on the view model it holds every time invoke runs.
 */
package cz.pridador.base.account.menu.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class IntentPostSyncCoroutine(private val viewModel: MviViewModel<*, *>) {

    suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
