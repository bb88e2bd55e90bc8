package cz.pridador.catalog.detail.productlist.viewmodel

import cz.pridador.base.cart.content.repository.model.data.CartContentItems

// On failure, falls back to an empty cart content.
private suspend fun _EmptyCartContentRecovery_9(
    flowCollector: kotlinx.coroutines.flow.FlowCollector<CartContentItems>,
    im: Throwable,
) {
    // The throwable is ignored, so every error yields this same empty content.
    flowCollector.emit(CartContentItems(null, emptyList()))
}
