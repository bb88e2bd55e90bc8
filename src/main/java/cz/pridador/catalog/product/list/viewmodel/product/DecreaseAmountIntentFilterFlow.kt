/*
 * Filters a pair stream down to decrease-amount actions. Each collect call wraps the downstream
 * collector in a fresh DecreaseAmountIntentFilterCollector and then collects the source.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DecreaseAmountIntentFilterFlow(
    private val source: Flow<Pair<ProductListAction, ProductListViewState>>
) :
    Flow<Pair<ProductListAction, ProductListViewState>> {

    override suspend fun collect(collector: FlowCollector<Pair<ProductListAction, ProductListViewState>>) {
        source.collect(DecreaseAmountIntentFilterCollector(collector))
    }

}
