/*
 * Turns action and view-state pairs into the sections that were clicked, by collecting upstream
 * through SectionFlowCollector; the view state is ignored.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.general.data.ProductDetailSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SectionFlow(private val upstream: Flow<Pair<ProductDetailAction, ProductDetailViewState>>) : Flow<ProductDetailSection> {

    override suspend fun collect(collector: FlowCollector<ProductDetailSection>) {
        upstream.collect(SectionFlowCollector(collector))
    }
}
