/*
 * Serializable response model carrying three text sections: header, body and footer.
 */
package cz.pridador.base.setup.model.response

import kotlinx.serialization.Serializable

@Serializable
data class GdprInfo(
    val body: String,
    val footer: String,
    val header: String
)
