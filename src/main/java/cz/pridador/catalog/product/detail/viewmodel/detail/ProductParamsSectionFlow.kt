/*
 * Adapts a flow of action-and-state pairs into a module-internal flow of params sections; each
 * collect runs the source again through ProductParamsSectionEmitter.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.general.data.ProductDetailSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProductParamsSectionFlow(private val source: Flow<Pair<ProductDetailAction, ProductDetailViewState?>>) : Flow<ProductDetailSection> {
    override suspend fun collect(collector: FlowCollector<ProductDetailSection>) {
        source.collect(ProductParamsSectionEmitter(collector))
    }
}
