/*
 * Maps any upstream flow to a flow of state modifiers, one for each upstream element. Each
 * modifier sets the web navigation command through SetTermsWebReducer. Collecting this flow
 * collects the upstream through a new TermsStateCollector that carries the view model, the router
 * and the repository.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import web.WebNavigationRouter

class TermsStateFlow(
    private val flow: Flow<Any?>,
    private val viewModel: WriteReviewViewModel,
    private val webRouter: WebNavigationRouter,
    private val serverRepository: ServerRepository,
) : Flow<StateModifier<DetailWriteReviewViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<DetailWriteReviewViewState>>) {
        flow.collect(TermsStateCollector(collector, viewModel, webRouter, serverRepository))
    }
}
