/*
 * Adapts a flow of (action, state) pairs into a flow of quantity-discount decrease parameters and
 * skips values whose state has no discounts or product.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.viewmodel.usecase.ChangeProductQuantityDiscountUseCase.ChangeQuantityDiscountParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapNotNullFlow<T>(private val source: Flow<T>) : Flow<ChangeQuantityDiscountParams> {
    override suspend fun collect(collector: FlowCollector<ChangeQuantityDiscountParams>) {
        source.collect(MapNotPairSecondNotNullCollector(collector))
    }
}
