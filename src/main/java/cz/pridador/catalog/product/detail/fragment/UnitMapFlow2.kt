/*
 * Exposes a flow of Unit signals as a flow of LoadDetailIntent actions, collecting the source
 * through UnitMapCollector on each collect.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnitMapFlow2(
    private val source: Flow<Unit>,
) : Flow<ProductDetailAction.LoadDetailIntent> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.LoadDetailIntent>) {
        source.collect(UnitMapCollector(collector, ProductDetailAction.LoadDetailIntent))
    }
}
