/*
 * Turns each upstream pair of action and view state into SelectPriceSliderData, taking minPrice
 * and maxPrice from the action and productParams from the state's params, then emits it
 * downstream.
 */
package cz.pridador.catalog.product.list.viewmodel.param

internal class ParamPriceFilterCollector(private val downstream: kotlinx.coroutines.flow.FlowCollector<cz.pridador.catalog.product.list.viewmodel.param.usecase.SelectPriceSliderUseCase.SelectPriceSliderData>) : kotlinx.coroutines.flow.FlowCollector<kotlin.Any?> {
    /**
     * If the state's params is null, nothing is emitted for that value. The action is cast to
     * OnPriceRangeChanged, so the upstream must already carry only that action; any other action
     * throws a ClassCastException here.
     */
    override suspend fun emit(value: kotlin.Any?) {
        // Map
        val params = (value as kotlin.Pair<cz.pridador.catalog.product.list.viewmodel.param.ParamAction?, cz.pridador.catalog.product.list.viewmodel.param.ParamListViewState>).second.params
        (params?.let { p ->
            cz.pridador.catalog.product.list.viewmodel.param.usecase.SelectPriceSliderUseCase.SelectPriceSliderData((value as kotlin.Pair<cz.pridador.catalog.product.list.viewmodel.param.ParamAction.OnPriceRangeChanged, *>).first.minPrice, (value as kotlin.Pair<cz.pridador.catalog.product.list.viewmodel.param.ParamAction.OnPriceRangeChanged, *>).first.maxPrice, p.productParams)
        })?.let { downstream.emit(it) }
    }
}
