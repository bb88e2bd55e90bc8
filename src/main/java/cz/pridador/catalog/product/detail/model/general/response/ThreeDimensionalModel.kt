/*
 * Holds one nullable GLB object URL; the key must appear in decoded JSON.
 */
package cz.pridador.catalog.product.detail.model.general.response

import kotlinx.serialization.Serializable

@Serializable
data class ThreeDimensionalModel(
    val urlObjectGlb: String?,
)
