/*
 * For every upstream value, whatever it is, emits one state modifier from the view model and never
 * reads the value itself. A new SetTermsWebReducer is built each time the modifier's lambda runs,
 * so the server URL is read at that moment.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector
import web.WebNavigationRouter

class TermsStateCollector<T>(
    private val collector: FlowCollector<StateModifier<DetailWriteReviewViewState>>,
    private val viewModel: WriteReviewViewModel,
    private val webRouter: WebNavigationRouter,
    private val serverRepository: ServerRepository,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(viewModel.stateModifier { SetTermsWebReducer(webRouter, serverRepository).invoke(this) })
    }
}
