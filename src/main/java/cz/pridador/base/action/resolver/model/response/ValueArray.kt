/*
 * Serializable pairing of a Descriptor with a list of values of type T.
 */
package cz.pridador.base.action.resolver.model.response

import cz.pridador.base.utils.action.model.response.Descriptor
import kotlinx.serialization.Serializable

@Serializable
data class ValueArray<T>(val self: Descriptor, val value: List<T>)
