/*
 * Serializable holder whose only field is a nullable Meta link description.
 */
package cz.pridador.base.utils.navigation.model.response

import kotlinx.serialization.Serializable

@Serializable
data class MetaWrapper(
    val meta: Meta?,
)
