/*
 * Extracts the promo from each promo-click event and emits it. A click with a null promo emits
 * nothing, and a non-promo action makes the cast throw.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.promo.data.ProductPromo
import kotlinx.coroutines.flow.FlowCollector

class PromoMapCollector(
    private val collector: FlowCollector<ProductPromo>
) : FlowCollector<Pair<ProductDetailAction, Any?>> {

    override suspend fun emit(value: Pair<ProductDetailAction, Any?>) {
        val result = (value.first as ProductDetailAction.OnPromoClicked).promo ?: return
        collector.emit(result)
    }
}
