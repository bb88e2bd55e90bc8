package cz.pridador.catalog.product.detail.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cz.pridador.base.style.res.compose.theme.ColorPalette.White
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantReference
import cz.pridador.catalog.product.detail.viewmodel.variants.ProductVariantsViewModel

/**
 * Sticky header that puts the variants button on a white surface. The list scroll position sets
 * its elevation.
 */
@Composable
internal fun StickyHeaderContent(
    listState: LazyListState,
    modifierFactory: (Modifier) -> Modifier,
    state: State<DataResult<List<ProductVariantReference>>>,
    viewModel: ProductVariantsViewModel,
) {
    // Elevated only once the list is scrolled past the first item
    Surface(
        modifier = Modifier.background(White),
        // Index 0 means the first item is still visible, so the header lies flat. From index 1
        // on, the header lifts by 4dp to stand apart from the content scrolled under it. Reading
        // the index here makes scrolling recompose the header.
        elevation = if (listState.firstVisibleItemIndex < 1) 0.dp else 4.dp,
    ) {
        ButtonContent(modifierFactory, state, viewModel)
    }
}
