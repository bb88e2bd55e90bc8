/*
 * Serializable variant parameter with a Long id, nullable desc, v and imgUrl, plus enabled and
 * selected flags.
 */
package cz.pridador.catalog.product.detail.model.variant.response

import kotlinx.serialization.Serializable

@Serializable
class ProductDetailVariantParam(
    val id: Long,
    val desc: String?,
    val v: String?,
    val enabled: Boolean,
    val imgUrl: String?,
    val selected: Boolean
)
