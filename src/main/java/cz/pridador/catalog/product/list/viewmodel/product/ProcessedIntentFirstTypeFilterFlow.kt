/*
 * A flow that picks the OnActionClicked actions, with their view state, out of a mixed stream of
 * product list actions. It collects the source through ProcessedIntentFirstTypeFilterCollector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedIntentFirstTypeFilterFlow(
    private val flow: Flow<Pair<ProductListAction, ProductListViewState>>,
) : Flow<Pair<ProductListAction.OnActionClicked, ProductListViewState>> {

    override suspend fun collect(
        collector: FlowCollector<Pair<ProductListAction.OnActionClicked, ProductListViewState>>,
    ) {
        // Filtering runs inside the source's collect call, so the kept pairs keep their order and
        // nothing is buffered.
        flow.collect(
            ProcessedIntentFirstTypeFilterCollector(
                collector
            )
        )
    }

}
