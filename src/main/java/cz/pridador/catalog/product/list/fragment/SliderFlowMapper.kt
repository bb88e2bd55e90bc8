/*
 * Wraps a flow of FilterSlider states so that each state reaches the downstream collector as an
 * OnFilterSliderChanged action. SliderFlowCollector does the per-item wrapping, while collect
 * forwards the source.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.param.data.FilterSlider
import cz.pridador.catalog.product.list.viewmodel.param.ParamAction.OnFilterSliderChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SliderFlowMapper(
    private val flow: Flow<FilterSlider>
) : Flow<OnFilterSliderChanged> {

    override suspend fun collect(collector: FlowCollector<OnFilterSliderChanged>) {
        flow.collect(SliderFlowCollector(collector))
    }

    class SliderFlowCollector(
        private val collector: FlowCollector<OnFilterSliderChanged>
    ) : FlowCollector<FilterSlider> {

        override suspend fun emit(value: FilterSlider) {
            // The FilterSlider is passed as is, producing one action per state in source order.
            collector.emit(OnFilterSliderChanged(value))
        }
    }

}
