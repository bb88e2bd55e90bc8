package cz.pridador.catalog.product.model.response

import kotlinx.serialization.Serializable

/**
 * Response model; isFavourite has no default, so decoding requires it.
 */
@Serializable
public data class LegacyProductInfo(
    /** Indication that the product is marked as user's favourite. */
    val isFavourite: Boolean,
)
