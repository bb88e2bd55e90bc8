/*
 * Empty-result placeholder that shows an illustration, a title and one action button. The button
 * label is passed as a string resource wrapper, and pressing the button sends OnRetryRequested
 * through ResetIntentAction.
 */
package cz.pridador.catalog.product.detail.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.widget.state.compose.ImageSource
import cz.pridador.base.widget.state.compose.PlaceHolderView
import cz.pridador.base.widget.state.compose.StateActionItem
import cz.pridador.catalog.product.detail.viewmodel.variants.ProductVariantsViewModel
import resources.AppDrawableIds
import resources.AppStringIds

@Composable
internal fun PlaceHolderContent(viewModel: ProductVariantsViewModel) {
    // The title is resolved here with stringResource, while the button label is handed over
    // unresolved as a resource id.
    PlaceHolderView(
        image = ImageSource.ResIdImage(resId = AppDrawableIds.placeholderIllustration),
        title = stringResource(AppStringIds.placeholderTitle),
        button = StateActionItem(AndroidStringResource.fromInt(AppStringIds.placeholderActionLabel), ResetIntentAction(viewModel)),
    )
}
