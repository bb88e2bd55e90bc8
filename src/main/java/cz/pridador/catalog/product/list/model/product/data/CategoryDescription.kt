/*
 * Converts a category description response into display data.
 */
package cz.pridador.catalog.product.list.model.product.data

import cz.pridador.catalog.product.list.model.product.response.CategoryDescription as CategoryDescriptionResponse

data class CategoryDescription(
    val text: String,
    val moreInfoLinkText: String?,
    val moreInfoUrl: String?
) {

    /**
     * The response's annotation becomes the text, while the more-info link text and URL are copied
     * as is and may be null.
     */
    constructor(response: CategoryDescriptionResponse) :
        this(
            text = response.annotation,
            moreInfoLinkText = response.moreInfoLinkText,
            moreInfoUrl = response.moreInfoUrl
        )
}
