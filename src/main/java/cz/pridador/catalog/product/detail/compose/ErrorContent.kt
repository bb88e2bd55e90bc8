package cz.pridador.catalog.product.detail.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import cz.pridador.base.widget.state.compose.ErrorView
import cz.pridador.catalog.product.detail.viewmodel.variants.ProductVariantsViewModel

/**
 * Lazy-list item shown on error. Only the retry handler is set; the other ErrorView arguments are
 * null or zero.
 */
internal class ErrorContent(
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
            // Always full width, because this item takes no modifier factory from the caller.
            ErrorView(
                Modifier.fillMaxWidth(),
                null,
                null,
                null,
                0L,
                null,
                RetryAction(viewModel),
                composer,
                6,
                62,
            )
        }
    }
}
