/*
 * Serializable request body listing content ids with one commodity type.
 */
package cz.pridador.media.audio.model.request

import kotlinx.serialization.Serializable

@Serializable
public data class ActivationState(
    val contentIds: List<Int>,
    val commodityType: Int
)
