/*
 * Builds a state whose contentState is DataResult.Success of the transform's output; the transform
 * receives the current data from getData, which may be null.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.getData

internal class ContentStateModifier(
    private val transform: (ProductDetailContentState?) -> ProductDetailContentState
) : (ProductDetailViewState) -> ProductDetailViewState by {
    it.copy(contentState = DataResult.Success(transform(it.contentState.getData())))
}
