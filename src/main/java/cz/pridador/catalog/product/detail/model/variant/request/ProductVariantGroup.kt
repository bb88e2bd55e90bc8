/*
 * Serializable request carrying a variant group id with its list of parameters.
 */
package cz.pridador.catalog.product.detail.model.variant.request

import kotlinx.serialization.Serializable

@Serializable
class ProductVariantGroup(val id: Int, val parameters: List<Parameter>) {

    /**
     * Entries in v may be null.
     */
    @Serializable
    class Parameter(val tId: Int, val v: List<String?>)
}
