/*
 * Serializable model of a product-list response, inheriting BaseResponse, with nested Param, Value
 * and Producer types; its lists may be null, but the counts and has_next are required.
 */
package cz.pridador.catalog.product.list.model.product.response

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import cz.pridador.catalog.category.model.response.BreadcrumbCategories
import kotlinx.serialization.Serializable

/**
 * Response data model of a product list.
 */
@Serializable
data class ProductList(
    val data: List<ProductListItem>?,
    val total: Int,
    val data_cnt: Int,
    val producers: List<Producer>?,
    val parameters: List<Param>?,
    val breadcrumbs: List<BreadcrumbCategories>?,
    val has_next: Boolean
) : BaseResponse() {

    /**
     * tId and v have no defaults, so decoding fails if either is absent or v is null.
     */
    @Serializable
    data class Param(
        val tId: Int,
        val v: List<Value>
    ) {
        /**
         * Both fields are required.
         */
        @Serializable
        data class Value(
            val k: Double,
            val v: Int
        )
    }

    /**
     * Both fields are required and cannot be null.
     */
    @Serializable
    data class Producer(
        val v: Double,
        val cnt: Int
    )
}
