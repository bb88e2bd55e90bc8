/*
 * Closed set of player states: states with no data are singleton objects, the others data classes,
 * so a when over them can be exhaustive.
 */
package audiobook.player

import cz.pridador.base.utils.resource.StringResource

sealed class PlayerState {
    object Empty : PlayerState()
    object Idle : PlayerState()
    object Stopped : PlayerState()
    object Paused : PlayerState()
    /**
     * Progress is an Int here, whereas MediaPlayerData holds it as a Long.
     */
    data class Playing(val playProgressMs: Int) : PlayerState()
    data class Loading(val playProgressMs: Int) : PlayerState()
    data class Loaded(val trackLengthMs: Int, val playProgressMs: Int): PlayerState()
    data class Error(val message: StringResource): PlayerState()
    data class InvalidUrl(val trackId: Int): PlayerState()
}
