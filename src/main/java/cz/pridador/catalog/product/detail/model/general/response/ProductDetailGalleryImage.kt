/*
 * Holds a gallery image's three optional URLs for kotlinx.serialization; plain class, so instances
 * compare by identity.
 */
package cz.pridador.catalog.product.detail.model.general.response

import kotlinx.serialization.Serializable

@Serializable
class ProductDetailGalleryImage(
    val url: String?,
    val big_url: String?,
    val origUrl: String?
)
