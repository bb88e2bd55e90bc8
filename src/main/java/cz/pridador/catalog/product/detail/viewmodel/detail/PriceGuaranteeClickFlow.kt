/*
 * Restricts upstream action pairs to price guarantee clicks; every collect call collects upstream
 * through a new PriceGuaranteeClickCollector, so no collector is shared between collections.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PriceGuaranteeClickFlow(
    private val upstream: Flow<Pair<ProductDetailAction, ProductDetailAction?>>,
) : Flow<Pair<ProductDetailAction, ProductDetailAction?>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, ProductDetailAction?>>) {
        upstream.collect(PriceGuaranteeClickCollector(collector))
    }
}
