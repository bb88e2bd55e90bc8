/*
 * Turns a flow of (action, state) pairs into a flow of ChangeGroupStateUseCase Expand actions.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import cz.pridador.catalog.detail.productlist.viewmodel.usecase.ChangeGroupStateUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UsecaseResultMappingFlow(
    private val upstream: Flow<Pair<DetailProductListAction, DetailProductListViewState>>,
) : Flow<ChangeGroupStateUseCase.GroupStateAction.Expand> {
    override suspend fun collect(
        collector: FlowCollector<ChangeGroupStateUseCase.GroupStateAction.Expand>,
    ) {
        // Each collect starts a new collection of the upstream flow. ContentGroupMapCollector
        // connects each incoming pair to the downstream Expand collector.
        upstream.collect(ContentGroupMapCollector(collector))
    }
}
