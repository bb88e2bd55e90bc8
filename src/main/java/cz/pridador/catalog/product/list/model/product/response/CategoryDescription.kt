package cz.pridador.catalog.product.list.model.product.response

import kotlinx.serialization.Serializable

/**
 * @param annotation short description
 * @param moreInfoLinkText "...more info"
 * @param moreInfoUrl url to detail page
 */
@Serializable
data class CategoryDescription(
    val annotation: String,
    val moreInfoLinkText: String?,
    val moreInfoUrl: String?,
)
