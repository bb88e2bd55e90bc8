/*
 * When invoked, calls postSync on the given view model; nothing is emitted to the passed
 * collector.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class IntentsPostSyncLambda(
    private val viewModel: MviViewModel<WebEvent, WebViewState>
) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
