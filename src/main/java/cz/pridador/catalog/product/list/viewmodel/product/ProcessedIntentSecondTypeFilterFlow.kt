/*
 * A flow that picks the OnCategoryVoucherAvailabilitySet actions, with their view state, out of a
 * mixed action stream. It collects the source through ProcessedIntentSecondTypeFilterCollector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedIntentSecondTypeFilterFlow(
    private val flow: Flow<Pair<ProductListAction, ProductListViewState>>,
) : Flow<Pair<ProductListAction.OnCategoryVoucherAvailabilitySet, ProductListViewState>> {

    override suspend fun collect(
        collector: FlowCollector<Pair<ProductListAction.OnCategoryVoucherAvailabilitySet, ProductListViewState>>,
    ) {
        // Filtering runs inside the source's collect call, so matching pairs arrive in source
        // order and nothing is buffered.
        flow.collect(
            ProcessedIntentSecondTypeFilterCollector(
                collector
            )
        )
    }

}
