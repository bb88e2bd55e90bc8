/*
 * Serializable search response holding category items, product items, paging counts and an
 * optional share URL.
 */
package cz.pridador.catalog.product.list.model.product.response

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import cz.pridador.catalog.category.model.response.CategoryItem
import kotlinx.serialization.Serializable

/**
 * Without SerialName, JSON keys must match property names exactly, such as has_next.
 */
@Serializable
data class SearchList(
    val data1: List<CategoryItem>,
    val data2: List<ProductListItem>,
    val total: Int,
    val has_next: Boolean,
    val data2_cnt: Int,
    val shareURL: String?
) : BaseResponse()
