/*
 * Adapts a flow of data results into a flow of accessories sections: each collection runs the
 * source through AccessoriesMapCollector, which copies the given section with each result as its
 * state.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccessoriesFlow(
    private val source: Flow<DataResult<*>>,
    private val section: ProductDetailSection,
) : Flow<ProductDetailSection.AccessoriesSection> {
    override suspend fun collect(collector: FlowCollector<ProductDetailSection.AccessoriesSection>) {
        source.collect(AccessoriesMapCollector(collector, section))
    }
}
