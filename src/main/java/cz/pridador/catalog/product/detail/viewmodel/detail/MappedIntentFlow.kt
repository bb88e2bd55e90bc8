package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every value from source, null included, becomes one BottomScroll. The value itself is ignored.
 */
private class MappedIntentFlow(private val source: Flow<*>) : Flow<ProductDetailAction.ScrollRequest.BottomScroll> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.ScrollRequest.BottomScroll>) {
        source.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                collector.emit(ProductDetailAction.ScrollRequest.BottomScroll)
            }
        })
    }
}
