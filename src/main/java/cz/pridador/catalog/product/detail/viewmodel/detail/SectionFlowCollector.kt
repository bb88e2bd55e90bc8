/*
 * Emits the section carried by each OnSectionClicked action, one per pair; the view state is not
 * read.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.general.data.ProductDetailSection
import kotlinx.coroutines.flow.FlowCollector

class SectionFlowCollector(private val collector: FlowCollector<ProductDetailSection>) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {

    override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
        // Any other action type makes this cast throw.
        val action = value.first as ProductDetailAction.OnSectionClicked
        collector.emit(action.section)
    }
}
