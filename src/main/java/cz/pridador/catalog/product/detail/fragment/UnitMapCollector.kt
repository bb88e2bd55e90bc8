package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class UnitMapCollector<T, A : ProductDetailAction>(
    private val collector: FlowCollector<A>,
    private val action: A,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The value is ignored, so no cast can fail; each emission forwards the same action object
        // (UnitEvent, LoadDetailIntent) once.
        collector.emit(action)
    }
}
