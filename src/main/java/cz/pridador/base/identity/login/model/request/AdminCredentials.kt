/*
 * Serializable request model that holds a single login string and no other fields.
 */
package cz.pridador.base.identity.login.model.request

import kotlinx.serialization.Serializable

@Serializable
data class AdminCredentials(
    val login: String
)
