/*
 * Maps every value of the source flow, of any type, to the single BottomScroll request, so each
 * upstream emission becomes one scroll-to-bottom event.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class MappedIntentFlow(private val source: Flow<*>) : Flow<ScrollRequest.ScrollType.BottomScroll> {
    override suspend fun collect(collector: FlowCollector<ScrollRequest.ScrollType.BottomScroll>) {
        source.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // The received value is ignored; only the emission itself matters.
                collector.emit(ScrollRequest.ScrollType.BottomScroll)
            }
        })
    }
}
