/*
 * Turns a flow of FilterSlider states into OnPriceRangeChanged actions that keep only the selected
 * bounds. Collect forwards the source through SliderRangeFlowCollector.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.param.data.FilterSlider
import cz.pridador.catalog.product.list.viewmodel.param.ParamAction.OnPriceRangeChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SliderRangeFlowMapper(
    private val flow: Flow<FilterSlider>
) : Flow<OnPriceRangeChanged> {

    override suspend fun collect(collector: FlowCollector<OnPriceRangeChanged>) {
        flow.collect(SliderRangeFlowCollector(collector))
    }

    class SliderRangeFlowCollector(
        private val collector: FlowCollector<OnPriceRangeChanged>
    ) : FlowCollector<FilterSlider> {
        override suspend fun emit(value: FilterSlider) {
            // Only selectedFrom and selectedTo carry over, in that order, and the other slider
            // fields are dropped. For example, a selection of 100..500 yields
            // OnPriceRangeChanged(100, 500).
            collector.emit(OnPriceRangeChanged(value.selectedFrom, value.selectedTo))
        }
    }
}
