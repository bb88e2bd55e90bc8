/*
 * Collector wrapper that passes action-state pairs downstream only when the action is a promo
 * click.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

inline fun FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>.promoClickedFilterCollector() =
    object : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {

        override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
            // Other actions are dropped without emitting, and a matching pair reaches the outer
            // receiver collector unchanged.
            if (value.first is ProductDetailAction.OnPromoClicked) this@promoClickedFilterCollector.emit(value)
        }
    }
