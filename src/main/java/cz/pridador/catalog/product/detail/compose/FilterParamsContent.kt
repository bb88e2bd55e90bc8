/*
 * Lazy-list item that shows the variant parameters as chips. It reads the current parameter list
 * from paramsState and sends each chip click to the view model as OnVariantParamCheckChanged
 * through ParameterClickAction.
 */
package cz.pridador.catalog.product.detail.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantParameter
import cz.pridador.catalog.product.detail.viewmodel.variants.ProductVariantsViewModel

internal class FilterParamsContent(
    private val modifierFactory: (Modifier) -> Modifier,
    private val paramsState: State<List<ProductVariantParameter>>,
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
            // paramsState.value is read during composition, so this item recomposes whenever the
            // parameter list changes. An empty list is passed through as it is.
            FilterParamsChips(
                modifierFactory(Modifier),
                paramsState.value,
                ParameterClickAction(viewModel),
                composer,
                64,
                0,
            )
        }
    }
}
