/*
 * Turns a stream of action and view-state pairs into slider-selection requests. Each pair whose
 * state has loaded params becomes SelectFilterSliderData, carrying the slider from the action and
 * the product params from the state. Pairs with null params are dropped.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.viewmodel.param.usecase.SelectFilterSliderUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterSliderParamsFlow(
    private val source: Flow<Pair<ParamAction, ParamListViewState>>
) : Flow<SelectFilterSliderUseCase.SelectFilterSliderData> {

    override suspend fun collect(
        collector: FlowCollector<SelectFilterSliderUseCase.SelectFilterSliderData>
    ) {
        source.collect { pair ->
            val viewState: ParamListViewState = pair.second
            val params = viewState.params
            // Pairs without loaded params are skipped.
            if (params != null) {
                // The source is expected to carry only OnFilterSliderChanged actions. Any other
                // action reaching this point, with params loaded, makes this cast throw.
                val action: ParamAction.OnFilterSliderChanged = pair.first as ParamAction.OnFilterSliderChanged
                collector.emit(
                    SelectFilterSliderUseCase.SelectFilterSliderData(
                        filterSlider = action.filterSlider,
                        params = params.productParams
                    )
                )
            }
        }
    }
}
