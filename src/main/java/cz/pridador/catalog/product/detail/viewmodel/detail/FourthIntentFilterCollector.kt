package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

inline fun FlowCollector<Pair<ProductDetailAction, ProductDetailState>>.promoClickedFilterCollector() =
    object : FlowCollector<Pair<ProductDetailAction, ProductDetailState>> {

        override suspend fun emit(it: Pair<ProductDetailAction, ProductDetailState>) {
            // The labeled this forwards to the outer collector. A bare emit would recurse.
            if (it.first is ProductDetailAction.OnPromoClicked) this@promoClickedFilterCollector.emit(it)
        }
    }
