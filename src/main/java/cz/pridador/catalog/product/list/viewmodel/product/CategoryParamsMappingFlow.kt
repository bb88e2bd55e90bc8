/*
 * A flow that turns category navigation parameters into load parameters. It collects the source
 * through CategoryParamsMappingCollector, which converts each value one to one.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.catalog.product.list.viewmodel.product.usecase.LoadParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams

internal class CategoryParamsMappingFlow(
    private val flow: Flow<ProductListParams.Category>,
) : Flow<LoadParams.Params> {

    /**
     * Each call to collect collects the source again with a new mapping collector, so separate
     * collectors each see their own converted stream.
     */
    override suspend fun collect(collector: FlowCollector<LoadParams.Params>) {
        flow.collect(
            CategoryParamsMappingCollector(
                collector
            )
        )
    }

}
