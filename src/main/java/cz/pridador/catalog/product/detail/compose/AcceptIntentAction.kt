/*
 * Click handler that sends one OnRefreshRequested intent to the view model on each call;
 * ButtonContent uses it as the variants button's onClick.
 */
package cz.pridador.catalog.product.detail.compose

import cz.pridador.catalog.product.detail.viewmodel.variants.OnRefreshRequested
import cz.pridador.catalog.product.detail.viewmodel.variants.ProductVariantsViewModel

internal class AcceptIntentAction(
    private val viewModel: ProductVariantsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.acceptIntent(OnRefreshRequested)
    }
}
