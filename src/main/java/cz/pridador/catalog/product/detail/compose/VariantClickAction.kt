/*
 * Handler for picking a variant. It wraps the chosen reference in OnVariantPicked and sends it to
 * the view model once per call, with no filtering.
 */
package cz.pridador.catalog.product.detail.compose

import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantReference
import cz.pridador.catalog.product.detail.viewmodel.variants.OnVariantPicked
import cz.pridador.catalog.product.detail.viewmodel.variants.ProductVariantsViewModel

internal class VariantClickAction(
    private val viewModel: ProductVariantsViewModel,
) : (ProductVariantReference) -> Unit {
    override fun invoke(reference: ProductVariantReference) {
        viewModel.acceptIntent(OnVariantPicked(reference))
    }
}
