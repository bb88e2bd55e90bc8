/*
 * Holds description text with an optional formatted continuation text and URL.
 */
package cz.pridador.catalog.product.list.model.product.data

import cz.pridador.base.text.util.FormattedText

data class CategoryDescriptionListItem(
    val text: String,
    val continueText: FormattedText?,
    val moreInfoUrl: String?
)
