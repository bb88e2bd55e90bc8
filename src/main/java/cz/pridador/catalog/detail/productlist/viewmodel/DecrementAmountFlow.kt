package cz.pridador.catalog.detail.productlist.viewmodel

import cz.pridador.base.cart.content.repository.usecase.ChangeCountUseCase.CountChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps pairs holding [DetailProductListAction.OnDecreaseProductAmountClicked] to a [CountChange]
 * lowering the product's amount in cart by one.
 */
internal class DecrementAmountFlow(
    private val source: Flow<Any>
) : Flow<CountChange> {

    /**
     * Source must emit only pairs whose first element is OnDecreaseProductAmountClicked. Anything
     * else throws ClassCastException.
     */
    override suspend fun collect(collector: FlowCollector<CountChange>) {
        source.collect(DecrementAmountCollector(collector))
    }
}
