/*
 * A flat-map step for product sections. An accessories section expands into a stream of copies
 * that follow the product-list result for its url. Any other section passes through as a single
 * value.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.processItem
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailSection
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class SectionFlatMapSuspend(val viewModel: ProductDetailViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<ProductDetailSection>,
        value: ProductDetailSection,
    ) {
        val flow = when (value) {
            is ProductDetailSection.AccessoriesSection ->
                viewModel.productListUseCase.processItem(value.url).run {
                    AccessoriesFlow(this, value)
                }

            else -> flowOf(value)
        }

        // invoke returns only after the inner flow has completed, because emitAll collects all of
        // it into the collector.
        collector.emitAll(flow)
    }
}
