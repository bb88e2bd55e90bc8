/*
 * Adapts a stream of action and state pairs into AppAction values. Each collect wraps the
 * downstream collector in a BreadcrumbDataCollector and reads the source through it.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BreadcrumbDataFlow(
    private val source: Flow<Pair<ProductListAction, ProductListViewState>>
) : Flow<AppAction> {

    override suspend fun collect(collector: FlowCollector<AppAction>) {
        source.collect(BreadcrumbDataCollector(collector))
    }

}
