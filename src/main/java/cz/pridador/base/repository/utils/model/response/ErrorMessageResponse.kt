/*
 * Error body model whose message is read from either "Message" or "message".
 */
package cz.pridador.base.repository.utils.model.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
class ErrorMessageResponse(
    @JsonNames("Message", "message")
    val message: String?
)
