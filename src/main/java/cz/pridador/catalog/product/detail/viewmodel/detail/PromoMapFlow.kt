/*
 * Exposes the promos from promo-click events as a Flow. Each collection runs the source through a
 * new PromoMapCollector, which skips clicks without a promo.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.promo.data.ProductPromo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PromoMapFlow(private val source: Flow<Pair<ProductDetailAction, Any?>>) : Flow<ProductPromo> {
    override suspend fun collect(collector: FlowCollector<ProductPromo>) {
        source.collect(PromoMapCollector(collector))
    }
}
