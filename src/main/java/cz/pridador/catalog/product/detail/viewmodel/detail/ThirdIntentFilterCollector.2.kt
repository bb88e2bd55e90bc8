/*
 * Collector wrapper that passes action-state pairs downstream only when the action is an amount
 * selection.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

inline fun FlowCollector<Pair<ProductDetailAction, ProductDetailState>>.amountSelectedFilterCollector() =
    object : FlowCollector<Pair<ProductDetailAction, ProductDetailState>> {

        override suspend fun emit(it: Pair<ProductDetailAction, ProductDetailState>) {
            // Other actions are dropped without emitting, and a matching pair reaches the outer
            // receiver collector unchanged.
            if (it.first is ProductDetailAction.OnAmountSelected) this@amountSelectedFilterCollector.emit(it)
        }
    }
