/*
 * Serializable response mapping string keys to integer states, extending the shared BaseResponse.
 */
package cz.pridador.media.audio.model.response

import cz.pridador.base.api.serverconfig.api.model.BaseResponse

import kotlinx.serialization.Serializable

@Serializable
public data class ActivationStates(
    val states: Map<String, Int>
) : BaseResponse()
