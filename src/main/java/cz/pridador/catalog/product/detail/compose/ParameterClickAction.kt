/*
 * Click handler for a parameter chip. It forwards the clicked parameter unchanged to the view
 * model as an OnVariantParamCheckChanged intent, once per call.
 */
package cz.pridador.catalog.product.detail.compose

import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantParameter
import cz.pridador.catalog.product.detail.viewmodel.variants.OnVariantParamCheckChanged
import cz.pridador.catalog.product.detail.viewmodel.variants.ProductVariantsViewModel

internal class ParameterClickAction(
    private val viewModel: ProductVariantsViewModel,
) : (ProductVariantParameter) -> Unit {
    override fun invoke(parameter: ProductVariantParameter) {
        viewModel.acceptIntent(OnVariantParamCheckChanged(parameter))
    }
}
