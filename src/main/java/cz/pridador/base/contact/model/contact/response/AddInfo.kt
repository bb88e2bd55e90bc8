/*
 * Serializable form of AddInfo for kotlinx serialization, where every field may be null.
 */
package cz.pridador.base.contact.model.contact.response

import kotlinx.serialization.Serializable

@Serializable
data class AddInfo(
        val ic: String?,
        val dic: String?,
        val info: String?)
