package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.FlowCollector

internal class ProductDetailExtractorCollector<T>(
    private val downstream: FlowCollector<ProductDetail>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val (_, state) = value as Pair<ProductDetailAction, ProductDetailViewState>
        val contentState = state.contentState
        val data = contentState.getData()
        val productDetail = data?.product
        // States without data or with a null product emit nothing, so downstream sees
        // only present products.
        productDetail?.let { downstream.emit(it) }
    }

}
