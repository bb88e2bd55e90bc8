/*
 * Filtering flow: each collect wraps the downstream collector in a new
 * SecondIntentFilterCollector, so only CategoryDescriptionClicked pairs from the upstream flow get
 * through.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SecondIntentFilterFlow3 constructor(
    private val flow: Flow<Pair<ProductListAction, ProductListViewState>>,
) : Flow<Pair<ProductListAction, ProductListViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductListAction, ProductListViewState>>) {
        SecondIntentFilterCollector(collector).let { flow.collect(it) }
    }
}
