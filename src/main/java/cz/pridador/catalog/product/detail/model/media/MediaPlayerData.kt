/*
 * Immutable snapshot of a media player: url, playback state, optional position, state label and
 * icon, and whether the state can change.
 */
package cz.pridador.catalog.product.detail.model.media

import cz.pridador.base.utils.resource.StringResource

data class MediaPlayerData(
    val url: String,
    val state: State,
    val position: Int? = null,
    val stateText: StringResource,
    val stateIconResId: Int,
    val canChangeState: Boolean
) {

    enum class State {
        LOADING,
        PAUSED,
        PLAYING
    }
}
