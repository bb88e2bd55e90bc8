/*
 * Maps a variant-parameter click and the current view state to a WithVariantParams load input. The
 * input carries the loaded product, the clicked group and parameter, and the three 3D-model flags
 * read from the same content. Each flag defaults to false when the content is missing.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load.ProductDetailLoadTransformer
import kotlinx.coroutines.flow.FlowCollector

class ProductLoadMapCollector(
    private val collector: FlowCollector<ProductDetailLoadTransformer.LoadInput.WithVariantParams>,
) : FlowCollector<Pair<Any, ProductDetailViewState>> {

    override suspend fun emit(value: Pair<Any, ProductDetailViewState>) {
        // The cast requires every incoming action to be OnProductVariantParamClicked; any other
        // action throws ClassCastException, so the source has to be narrowed to that action type
        // before it reaches here.
        val action = value.first as ProductDetailAction.OnProductVariantParamClicked
        val state = value.second
        // Without loaded content or a product, loadInput stays null and nothing is emitted, so the
        // click is dropped.
        val loadInput = state.contentState.getData()?.product?.let { product ->
            ProductDetailLoadTransformer.LoadInput.WithVariantParams(
                productDetail = product,
                variantParamGroup = action.group,
                selectedParams = action.param,
                canShowThreeDimensionalModel = state.contentState.getData()?.canShowThreeDimensionalModel ?: false,
                showThreeDimensionalModelTooltip = state.contentState.getData()?.showThreeDimensionalModelTooltip ?: false,
                isThreeDimensionalModelEnabled = state.contentState.getData()?.isThreeDimensionalModelEnabled ?: false,
            )
        }
        // The downstream collector receives at most one input per incoming pair, and only after
        // the whole input has been built.
        loadInput?.let { collector.emit(it) }
    }
}
