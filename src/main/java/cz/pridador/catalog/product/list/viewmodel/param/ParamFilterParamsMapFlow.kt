/*
 * Flow over the upstream that, on each collect, routes every value through
 * ParamFilterParamsMapCollector, so the given collector receives only SelectFilterCheckableData.
 */
package cz.pridador.catalog.product.list.viewmodel.param

public class ParamFilterParamsMapFlow(private val upstream: kotlinx.coroutines.flow.Flow<kotlin.Any?>) : kotlinx.coroutines.flow.Flow<cz.pridador.catalog.product.list.viewmodel.param.usecase.SelectFilterCheckableUseCase.SelectFilterCheckableData> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<cz.pridador.catalog.product.list.viewmodel.param.usecase.SelectFilterCheckableUseCase.SelectFilterCheckableData>) {
        upstream.collect(ParamFilterParamsMapCollector(collector))
    }
}
