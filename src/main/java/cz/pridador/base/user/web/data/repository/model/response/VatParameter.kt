/*
 * Carries one VAT parameter's code, status, name and value.
 */
package cz.pridador.base.user.web.data.repository.model.response

import kotlinx.serialization.Serializable

/**
 * Every field must be present to decode; only value may be null.
 */
@Serializable
data class VatParameter(
    val code: String,
    val enabled: Boolean,
    val name: String,
    val value: String?,
)
