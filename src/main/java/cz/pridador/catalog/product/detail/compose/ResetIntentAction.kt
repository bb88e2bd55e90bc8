/*
 * No-argument handler that sends OnRetryRequested to the view model on each call.
 * PlaceHolderContent uses it for the placeholder button.
 */
package cz.pridador.catalog.product.detail.compose

import cz.pridador.catalog.product.detail.viewmodel.variants.OnRetryRequested
import cz.pridador.catalog.product.detail.viewmodel.variants.ProductVariantsViewModel

internal class ResetIntentAction(
    private val viewModel: ProductVariantsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.acceptIntent(OnRetryRequested)
    }
}
