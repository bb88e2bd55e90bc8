/*
 * Exposes an untyped upstream as a stream of quantity-discount change parameters. Each collection
 * wraps the downstream in a QuantityDiscountCollector, so only complete amount selections reach
 * it.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.viewmodel.usecase.ChangeProductQuantityDiscountUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QuantityDiscountFlow(private val flow: Flow<Any?>) :
    Flow<ChangeProductQuantityDiscountUseCase.ChangeQuantityDiscountParams> {
    override suspend fun collect(collector: FlowCollector<ChangeProductQuantityDiscountUseCase.ChangeQuantityDiscountParams>) {
        flow.collect(QuantityDiscountCollector(collector))
    }
}
