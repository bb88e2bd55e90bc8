/*
 * Bundles a product's discussion count text, an optional rating, its rater text, and two
 * visibility flags.
 */
package cz.pridador.catalog.product.detail.model.general.data

import cz.pridador.base.utils.resource.StringResource

data class ProductDiscussions(
    val discussionCnt: StringResource,
    val discussionVisible: Boolean,
    val noDiscussionVisible: Boolean,
    val rating: Float?,
    val ratedBy: String,
)
