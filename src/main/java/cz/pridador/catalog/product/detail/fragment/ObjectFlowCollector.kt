package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each value from the source becomes the same action object (ObjectEvent, Idle), one for one;
 * nothing is dropped or buffered. The value is ignored, so any type, null included, yields it.
 */
class ObjectFlowCollector<T, A : ProductDetailAction>(private val collector: FlowCollector<A>, private val action: A)
    : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(action)
    }
}
