/*
 * Review form list creator set up with the cons icons and the shared add-item text resource.
 */
package cz.pridador.catalog.detail.review.view.write

import android.content.Context
import app.resources.IconIds
import app.resources.Palette

class DetailReviewConsFormListItemCreator(
    context: Context,
) : ReviewFormListItemCreator(
    context,
    Palette.consIcon,
    Palette.consAddIcon,
    IconIds.addItemText,
)
