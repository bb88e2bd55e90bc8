/*
 * For each action-and-state pair, emits the first params section found in the state's loaded
 * content; nothing is emitted when there is no data, no section list or no params section.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailSection
import kotlinx.coroutines.flow.FlowCollector

class ProductParamsSectionEmitter<T>(private val downstream: FlowCollector<ProductDetailSection>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The state half must be non-null here, because the cast fails on a null state; find
        // returns only the first matching section.
        val paramsSectionData = ((value as Pair<*, *>).second as ProductDetailViewState).contentState.getData()?.productSections?.find { it is ProductDetailSection.ParamsSection }
        if(paramsSectionData != null) {
            return downstream.emit(paramsSectionData)
        }
    }
}
