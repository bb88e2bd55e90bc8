/*
 * Ignores each incoming value's content and forwards one BottomScroll scroll type per value, so N
 * upstream emissions become N identical scroll requests.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

class ConstantCommandCollector<T>(
    private val downstream: FlowCollector<ScrollRequest.ScrollType.BottomScroll>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(ScrollRequest.ScrollType.BottomScroll)
    }
}
