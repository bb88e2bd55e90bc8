package cz.pridador.catalog.product.detail.compose

import cz.pridador.catalog.product.detail.viewmodel.variants.OnRetryRequested
import cz.pridador.catalog.product.detail.viewmodel.variants.ProductVariantsViewModel

/**
 * Retry handler of the error view. Each press sends one OnRetryRequested intent.
 */
internal class RetryAction(
    private val viewModel: ProductVariantsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.acceptIntent(OnRetryRequested)
    }
}
