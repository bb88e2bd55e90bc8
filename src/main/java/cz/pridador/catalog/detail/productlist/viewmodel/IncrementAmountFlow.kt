package cz.pridador.catalog.detail.productlist.viewmodel

import cz.pridador.base.cart.content.repository.usecase.ChangeCountUseCase.CountChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps pairs holding [DetailProductListAction.OnIncreaseProductAmountClicked] to a [CountChange]
 * raising the product's amount in cart by one.
 */
internal class IncrementAmountFlow(
    private val source: Flow<Any>
) : Flow<CountChange> {

    /**
     * Nothing runs until collected, and each collection subscribes to source again with a fresh
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<CountChange>) {
        source.collect(IncrementAmountCollector(collector))
    }
}
