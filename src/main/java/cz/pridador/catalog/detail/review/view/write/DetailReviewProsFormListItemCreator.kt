/*
 * Review form list creator set up with the pros icons and the shared add-item text resource.
 */
package cz.pridador.catalog.detail.review.view.write

import android.content.Context
import app.resources.IconIds
import app.resources.Palette

class DetailReviewProsFormListItemCreator(
    context: Context,
) : ReviewFormListItemCreator(
    context,
    Palette.prosIcon,
    Palette.prosAddIcon,
    IconIds.addItemText,
)
