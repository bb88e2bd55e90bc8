/*
 * Serializable response that holds a single boolean age verification result.
 */
package cz.pridador.base.setup.web.model.response

import kotlinx.serialization.Serializable

@Serializable
data class AgeVerificationResult(
    val result: Boolean,
)
