/*
 * Converts each clicked variant and the current view state into a load input that requests that
 * variant's detail by id, carrying over the three-dimensional model flags from the loaded content.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load.ProductDetailLoadTransformer

import kotlinx.coroutines.flow.FlowCollector

internal class LoadParamsCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<Pair<ProductDetailAction.OnProductVariantClicked, ProductDetailViewState>> {
    override suspend fun emit(
        value: Pair<ProductDetailAction.OnProductVariantClicked, ProductDetailViewState>,
    ) {
        // Each flag is true only when content data exists and its value is true, so with no loaded
        // data all three flags are false; the cast to T assumes the downstream accepts
        // WithDetailParams.
        collector.emit(ProductDetailLoadTransformer.LoadInput.WithDetailParams(
            productDetailParams = ProductDetailParams.WithId(productId = value.first.variant.id),
            canShowThreeDimensionalModel = value.second.contentState.getData()?.canShowThreeDimensionalModel == true,
            showThreeDimensionalModelTooltip = value.second.contentState.getData()?.showThreeDimensionalModelTooltip == true,
            isThreeDimensionalModelEnabled = value.second.contentState.getData()?.isThreeDimensionalModelEnabled == true,
        ) as T)
    }
}
