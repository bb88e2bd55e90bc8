/*
 * Serializable wrapper holding one optional Meta value, which may be null.
 */
package cz.pridador.catalog.product.detail.model.general.response

import cz.pridador.base.utils.navigation.model.response.Meta
import kotlinx.serialization.Serializable

@Serializable
class GalsaLix(
    val meta: Meta?
)
