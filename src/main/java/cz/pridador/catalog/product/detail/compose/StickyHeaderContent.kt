package cz.pridador.catalog.product.detail.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cz.pridador.base.style.res.compose.theme.White
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantReference
import cz.pridador.catalog.product.detail.viewmodel.variants.ProductVariantsViewModel

/**
 * Sticky header that puts the variants button on a white surface. The list scroll position sets
 * its elevation.
 */
internal class StickyHeaderContent(
    private val listState: LazyListState,
    private val modifierFactory: (Modifier) -> Modifier,
    private val state: State<DataResult<List<ProductVariantReference>>>,
    private val viewModel: ProductVariantsViewModel,
) : kotlin.jvm.functions.Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skip recomposition when the inputs did not change
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Elevated only once the list is scrolled past the first item
            Surface(
                Modifier.background(White),
                null,
                0L,
                0L,
                null,
                if (listState.firstVisibleItemIndex < 1) {
                    // Index 0 means the first item is still visible, so the header lies flat.
                    0.0.dp
                } else {
                    // From index 1 on, the header lifts by 4dp to stand apart from the content
                    // scrolled under it. Reading the index here makes scrolling recompose the
                    // header.
                    4.0.dp
                },
                composableLambda(
                    composer,
                    -1633781286,
                    true,
                    ButtonContent(
                        modifierFactory,
                        state,
                        viewModel,
                    ),
                ),
                composer,
                1572864,
                30,
            )
        }
    }
}
