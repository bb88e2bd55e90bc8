/*
 * Draws the variants button inside the sticky header. Its clickability follows the loading result,
 * and each press sends OnRefreshRequested through AcceptIntentAction.
 */
package cz.pridador.catalog.product.detail.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.widget.text.compose.button.AlzaButton
import cz.pridador.base.widget.text.compose.button.ButtonImage
import cz.pridador.base.widget.text.compose.button.ButtonStyle
import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantReference
import cz.pridador.catalog.product.detail.viewmodel.variants.ProductVariantsViewModel
import resources.AppDrawableIds
import resources.AppStringIds

@Composable
internal fun ButtonContent(
    modifierFactory: (Modifier) -> Modifier,
    state: State<DataResult<List<ProductVariantReference>>>,
    viewModel: ProductVariantsViewModel,
) {
    val label = stringResource(AppStringIds.variantsButtonLabel)
    // The caller's modifierFactory receives a modifier that already has 8dp vertical padding, so
    // it adds to that padding rather than replacing it.
    AlzaButton(
        modifier = modifierFactory(Modifier.padding(vertical = 8.dp)),
        onClick = AcceptIntentAction(viewModel),
        style = ButtonStyle.SECONDARY,
        content = cz.pridador.base.widget.text.compose.button.ButtonContent.StartImage(
            image = ButtonImage.ResIdImage(AppDrawableIds.variantsButtonIcon),
            text = label,
            description = label,
        ),
        enabled = state.value is DataResult.Success || state.value is DataResult.Empty,
    )
}
