package cz.pridador.catalog.product.detail.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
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

/**
 * Content of the variants button inside the sticky header. It reads the result state during
 * composition, so a new result recomposes it.
 */
internal class ButtonContent(
    private val modifierFactory: (Modifier) -> Modifier,
    private val state: State<DataResult<List<ProductVariantReference>>>,
    private val viewModel: ProductVariantsViewModel,
) : kotlin.jvm.functions.Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Skip recomposition when the inputs did not change
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The factory gets a modifier that already has 8dp of vertical padding. The button is
            // enabled only for Success or Empty; any other DataResult state disables it.
            AlzaButton(
                modifierFactory(Modifier.padding(vertical = 8.dp)),
                AcceptIntentAction(viewModel),
                ButtonStyle.SECONDARY,
                cz.pridador.base.widget.text.compose.button.ButtonContent.StartImage(
                    image = ButtonImage.ResIdImage(AppDrawableIds.variantsButtonIcon),
                    description = stringResource(AppStringIds.variantsButtonLabel, composer, 0),
                ),
                null,
                state.value is DataResult.Success || state.value is DataResult.Empty,
                null,
                composer,
                cz.pridador.base.widget.text.compose.button.ButtonContent.StartImage.`$stable` shl 9 or 0x180,
                80,
            )
        }
    }
}
