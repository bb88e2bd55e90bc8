/*
 * Gives any FlowCollector receiver an invoke operator that ignores the collector and calls
 * postSync on the held view model.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class WatchdogIntentsLambda(private val mviViewModel: MviViewModel<*, *>) {
    suspend operator fun FlowCollector<*>.invoke() {
        mviViewModel.postSync()
    }
}
