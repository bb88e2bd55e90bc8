/*
 * Pairs two URL strings for one image: a full address and a preview address.
 */
package cz.pridador.base.api.gallery.navigation.model

data class ImageUrl(
    val fullUrl: String,
    val previewUrl: String
)
