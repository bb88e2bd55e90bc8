package cz.pridador.catalog.product.detail.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.widget.state.compose.ImageSource
import cz.pridador.base.widget.state.compose.PlaceHolderView
import cz.pridador.base.widget.state.compose.StateActionItem
import cz.pridador.catalog.product.detail.viewmodel.variants.ProductVariantsViewModel
import resources.AppDrawableIds
import resources.AppStringIds

/**
 * Placeholder item with an illustration, a title and a single action that goes through the view
 * model.
 */
internal class PlaceHolderContent(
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
            // The title is resolved to text here. The action label stays a resource id wrapped in
            // AndroidStringResource, and the view resolves it later.
            PlaceHolderView(
                null,
                null,
                ImageSource.ResourceIllustration(resId = AppDrawableIds.placeholderIllustration),
                stringResource(AppStringIds.placeholderTitle, composer, 0),
                null,
                0L,
                StateActionItem(AndroidStringResource.fromInt(AppStringIds.placeholderActionLabel), ResetIntentAction(viewModel)),
                composer,
                (ImageSource.ResourceIllustration.`$stable` shl 6) or (StateActionItem.`$stable` shl 18),
                51,
            )
        }
    }
}
