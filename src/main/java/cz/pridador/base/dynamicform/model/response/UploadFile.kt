/*
 * A serializable record with one required string id, which must be present to decode.
 */
package cz.pridador.base.dynamicform.model.response

import kotlinx.serialization.Serializable

@Serializable
data class UploadFile(
    val id: String,
)
