/*
 * Builds a WithDetailParams load input from the OnViewInitialized action by copying its args, its
 * productDetailContinue value and its three-dimensional-model and AR-tooltip flags.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load.ProductDetailLoadTransformer

internal class ContentUpdateLambda {
    /**
     * The result depends only on viewInit.first; neither view state nor the unitEvent pair
     * supplies any field.
     */
    suspend operator fun invoke(
        unitEvent: Pair<ProductDetailAction.UnitEvent, ProductDetailViewState>,
        viewInit: Pair<ProductDetailAction.OnViewInitialized, ProductDetailViewState>
    ) =
        ProductDetailLoadTransformer.LoadInput.WithDetailParams(
            viewInit.first.args,
            viewInit.first.productDetailContinue,
            viewInit.first.canShowThreeDimensionalModel,
            viewInit.first.showArModelTooltip,
            viewInit.first.isThreeDimensionalModelEnabled
        )
}
