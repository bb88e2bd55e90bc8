/*
 * Lazy-list item showing the variant count and the "only available" switch. The switch value comes
 * from the view model's state flow, mapped by OnlyAvailableSelector. The count comes from
 * resultState, and switch changes go back as OnOnlyAvailableChanged intents.
 */
package cz.pridador.catalog.product.detail.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import cz.pridador.base.utils.ktx.DerivedMappedStateFlow
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantReference
import cz.pridador.catalog.product.detail.viewmodel.variants.ProductVariantsViewModel

internal class FilteredItemsInfoContent(
    private val viewModel: ProductVariantsViewModel,
    private val modifierFactory: (Modifier) -> Modifier,
    private val resultState: State<DataResult<List<ProductVariantReference>>>,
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
            // This is the whole view state flow. OnlyAvailableSelector narrows it to the
            // onlyAvailable flag, so only that field reaches the row.
            val viewState =
                viewModel.state
            composer.startReplaceableGroup(1194986970)
            // The value is null until the derived flow emits, so the first composition passes false
            // to the row.
            val onlyAvailableState =
                DerivedMappedStateFlow(OnlyAvailableSelector(), viewState).collectAsState(null, composer, 8, 1)
            composer.endReplaceableGroup()
            val modifier =
                modifierFactory(Modifier)
            val onlyAvailable =
                onlyAvailableState.value ?: false
            // When getData() yields null, the row receives a count of 0. For example, three loaded
            // references give a count of 3.
            val data =
                resultState.value.getData()
            // The toggle callback sends the new boolean straight to the view model. The displayed
            // value changes only once the view state emits it back.
            FilteredItemsInfoRow(
                modifier,
                onlyAvailable,
                data?.size ?: 0,
                OnlyAvailableChangeAction(viewModel),
                composer,
                0,
                0,
            )
        }
    }
}
