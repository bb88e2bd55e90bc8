/*
 * A flow that picks the EmptyStateClicked actions, with their view state, out of a mixed stream of
 * product list actions. It collects the source through ProcessedIntentThirdTypeFilterCollector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedIntentThirdTypeFilterFlow(
    private val flow: Flow<Pair<ProductListAction, ProductListViewState>>,
) : Flow<Pair<ProductListAction.EmptyStateClicked, ProductListViewState>> {

    override suspend fun collect(
        collector: FlowCollector<Pair<ProductListAction.EmptyStateClicked, ProductListViewState>>,
    ) {
        // Filtering runs inside the source's collect call, so the kept pairs keep their order and
        // nothing is buffered.
        flow.collect(
            ProcessedIntentThirdTypeFilterCollector(
                collector
            )
        )
    }

}
