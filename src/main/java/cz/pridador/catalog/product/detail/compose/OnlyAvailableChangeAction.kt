/*
 * Callback for the "only available" switch. It wraps each new value in OnOnlyAvailableChanged and
 * sends it to the view model.
 */
package cz.pridador.catalog.product.detail.compose

import cz.pridador.catalog.product.detail.viewmodel.variants.OnOnlyAvailableChanged
import cz.pridador.catalog.product.detail.viewmodel.variants.ProductVariantsViewModel

internal class OnlyAvailableChangeAction(
    private val viewModel: ProductVariantsViewModel,
) : (Boolean) -> Unit {
    override fun invoke(onlyAvailable: Boolean) {
        viewModel.acceptIntent(OnOnlyAvailableChanged(onlyAvailable))
    }
}
