package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailSection
import kotlinx.coroutines.flow.FlowCollector

internal class AccessoriesSectionFinderCollector<T>(
    private val downstream: FlowCollector<ProductDetailSection>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val (_, state) = value as Pair<ProductDetailAction, ProductDetailViewState>
        val contentState = state.contentState
        val data = contentState.getData()
        val index = data?.productSections?.find { productSection ->
            productSection is ProductDetailSection.AccessoriesSection
        }
        // Nothing is emitted when content holds no data, no sections, or no
        // accessories section; only the first match is sent.
        index?.let { downstream.emit(it) }
    }
}
