package cz.pridador.catalog.product.detail.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cz.pridador.base.widget.state.compose.ErrorView
import cz.pridador.catalog.product.detail.viewmodel.variants.ProductVariantsViewModel

/**
 * Lazy-list item shown on error. Only the retry handler is set; the other ErrorView arguments keep
 * their defaults.
 */
@Composable
internal fun ErrorContent(viewModel: ProductVariantsViewModel) {
    // Always full width, because this item takes no modifier factory from the caller.
    ErrorView(
        modifier = Modifier.fillMaxWidth(),
        onClick = RetryAction(viewModel),
    )
}
