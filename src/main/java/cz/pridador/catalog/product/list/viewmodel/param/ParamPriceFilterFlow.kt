/*
 * Flow over the upstream that, on each collect, routes every value through
 * ParamPriceFilterCollector, so the given collector receives only SelectPriceSliderData.
 */
package cz.pridador.catalog.product.list.viewmodel.param

internal class ParamPriceFilterFlow(private val upstream: kotlinx.coroutines.flow.Flow<kotlin.Any?>) : kotlinx.coroutines.flow.Flow<cz.pridador.catalog.product.list.viewmodel.param.usecase.SelectPriceSliderUseCase.SelectPriceSliderData> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<cz.pridador.catalog.product.list.viewmodel.param.usecase.SelectPriceSliderUseCase.SelectPriceSliderData>) {
        upstream.collect(ParamPriceFilterCollector(collector))
    }
}
