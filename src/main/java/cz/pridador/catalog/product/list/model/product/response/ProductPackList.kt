/*
 * Represents one deserialized page of product packs with paging totals, an optional title and the
 * category breadcrumb trail, sharing the BaseResponse base.
 */
package cz.pridador.catalog.product.list.model.product.response

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import cz.pridador.catalog.category.model.response.BreadcrumbCategories
import kotlinx.serialization.Serializable

@Serializable
data class ProductPackList(
    val data: List<ProductPack>,
    val title: String?,
    val totalPages: Int,
    val data_cnt: Int,
    val breadcrumbs: List<BreadcrumbCategories>
) : BaseResponse()
