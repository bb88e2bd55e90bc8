/*
 * Turns view-state updates into Boolean events for the magazine buy-info dialog, forwarding one
 * only when the state yields one.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailViewState
import kotlinx.coroutines.flow.FlowCollector

class MagazineBuyInfoEventCollector(private val collector: FlowCollector<Boolean>)
    : FlowCollector<ProductDetailViewState> {

    override suspend fun emit(value: ProductDetailViewState) {
        val event = value.magazineBuyInfoDialog.asEvent
        // Null means no event; true and false are both forwarded unchanged.
        if (event != null) {
            collector.emit(event)
        }
    }
}
