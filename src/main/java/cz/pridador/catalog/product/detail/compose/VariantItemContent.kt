/*
 * Builds the per-index lambda a lazy list calls for each product variant: a 16 dp top gap, then
 * the product at that index inside a box decorated by the caller, with clicks routed to the shared
 * view model.
 */
package cz.pridador.catalog.product.detail.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantReference
import cz.pridador.catalog.product.detail.viewmodel.variants.ProductVariantsViewModel

/**
 * Content of one item in the variants list; the last item gets extra space below it.
 */
internal fun VariantItemContent(
    references: List<ProductVariantReference>,
    decorate: (Modifier) -> Modifier,
    variants: List<*>,
    viewModel: ProductVariantsViewModel
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val reference = references[index]
    Spacer(Modifier.height(16.dp))
    Box(modifier = decorate(Modifier)) {
        Product(reference, VariantClickAction(viewModel))
    }
    if (index == variants.lastIndex) {
        // The last item is judged by variants, while the content reads references[index]; with 3
        // variants, only index 2 gets this 20 dp gap.
        Spacer(Modifier.height(20.dp))
    }
}
