/*
 * Adapts a flow of command-and-state pairs into a flow of products with amounts, which is the
 * input type DetailStateFlow takes.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.catalog.detail.misc.viewmodel.peltavio.PeltaVioIntent as Command
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/* Mapping flow used by PeltaVioViewModel */

class ProductWithAmountFlow(private val upstream: Flow<Pair<Command, PeltaVioViewState>>) : Flow<ProductWithAmount> {
    override suspend fun collect(collector: FlowCollector<ProductWithAmount>) {
        // Each collection runs upstream once more and passes every pair through
        // ProductWithAmountCollector.
        upstream.collect(ProductWithAmountCollector(collector))
    }
}
