/*
 * Converts each view-initialized pair into a WithDetailParams load input and forwards it to the
 * wrapped collector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load.ProductDetailLoadTransformer
import kotlinx.coroutines.flow.FlowCollector

/** Maps the view-initialized action into the load input carrying the detail parameters. */
internal class UseCaseResultMapper(
    private val collector: FlowCollector<ProductDetailLoadTransformer.LoadInput.WithDetailParams>,
) : FlowCollector<Pair<ProductDetailAction.OnViewInitialized, ProductDetailViewState?>> {
    /**
     * Each incoming value produces exactly one emission, and the state is discarded, so a null
     * state still yields a load input.
     */
    override suspend fun emit(
        value: Pair<ProductDetailAction.OnViewInitialized, ProductDetailViewState?>,
    ) {
        // The five action fields are passed by position, so they must follow the constructor's
        // parameter order. Reordering either side alone would put values into the wrong fields.
        collector.emit(
            value.let { (action, _) ->
                ProductDetailLoadTransformer.LoadInput.WithDetailParams(
                    action.args,
                    action.productDetailContinue,
                    action.canShowThreeDimensionalModel,
                    action.showArModelTooltip,
                    action.isThreeDimensionalModelEnabled,
                )
            },
        )
    }
}
