/*
 * Turns each player event into an update of the repository's current audiobook state flow, and
 * writes length and progress to the database as the events come. Most branches first read the
 * state and return when no audiobook is playing. The new state is emitted with a status that
 * matches the event. Some events also trigger side calls: a sleep-timer check while playing, a
 * saved position on pause, a URL refresh when the URL is invalid, and error logging.
 */
package cz.pridador.media.audio.repository

import audiobook.player.MediaPlayerData.PlaybackStatus
import audiobook.player.PlayerState
import cz.pridador.media.api.audio.api.model.data.AudioTrack
import kotlinx.datetime.Clock

internal class CheckPlayerStateLambda(private val repository: AudiobookMergeRepository) {
    suspend operator fun invoke(action: PlayerState) {
        val stateFlow = repository.currentPlayingAudiobookState
        // Each branch builds its update from the state value read at its start, so a change made
        // by another caller between that read and the emit is overwritten.
        when (action) {
            is PlayerState.Loading -> {
                val state = stateFlow.value ?: return
                val newTrack = state.currentTrack.copy(
                    playProgressMs = action.playProgressMs
                )
                // Only progress changes during loading, and the earlier track length stays as it
                // was.
                stateFlow.emit(
                    state.copy(
                        currentTrack = newTrack,
                        playStatus = PlaybackStatus.LOADING
                    ))
            }
            is PlayerState.Loaded -> {
                val state = stateFlow.value ?: return
                val newTrack = state.currentTrack.copy(
                    lengthMs = action.trackLengthMs,
                    playProgressMs = action.playProgressMs
                )
                stateFlow.emit(
                    state.copy(
                        currentTrack = newTrack,
                        playStatus = PlaybackStatus.LOADED
                    ))
                // AudioTrack is built from the state read before the emit, so the new length is
                // passed separately instead of being taken from that state.
                repository.updateTrackPlayLengthInDb(
                    AudioTrack(state),
                    action.trackLengthMs
                )
            }
            is PlayerState.Playing -> {
                val state = stateFlow.value ?: return
                // Runs before the emit while the state still holds the previous progress, so the
                // timer gets the old position, the new position and the length.
                repository.checkTimer(
                    state.currentTrack.playProgressMs.toLong(),
                    action.playProgressMs.toLong(),
                    state.currentTrack.lengthMs.toLong()
                )
                val newTrack = state.currentTrack.copy(
                    playProgressMs = action.playProgressMs
                )
                stateFlow.emit(
                    state.copy(
                        currentTrack = newTrack,
                        playStatus = PlaybackStatus.PLAY
                    ))
                // This timestamp goes to the database only and is not copied into lastListenedDate
                // in the state.
                val currentTime = Clock.System.now().toEpochMilliseconds()
                repository.updateTrackPlayProgressInDb(
                    AudioTrack(state),
                    action.playProgressMs,
                    currentTime
                )
            }
            is PlayerState.Idle -> {
                // With a lastListenedDate of 1000 and a current time of 12000, the gap of 11000 ms
                // is over the limit, so the position is saved.
                val state = stateFlow.value ?: return
                val currentTime = Clock.System.now().toEpochMilliseconds()
                // The position is persisted only when more than 10 s passed since the last listened date
                val lastListenedDate = if (currentTime - state.currentTrack.lastListenedDate > 10000L) {
                    repository.saveTrackPosition(
                        state.currentTrack.id,
                        state.currentTrack.lengthMs == state.currentTrack.playProgressMs,
                        state.currentTrack.playProgressMs / 1000
                    )
                    // The finished flag below holds only when progress equals length exactly, and
                    // the position is divided by 1000 to turn milliseconds into seconds.
                    repository.updateTrackPlayProgressInDb(
                        AudioTrack(state),
                        state.currentTrack.playProgressMs,
                        currentTime
                    )
                    currentTime
                } else {
                    // The old date is kept, so the 10 s window counts from the last save and not
                    // from the last pause.
                    state.currentTrack.lastListenedDate
                }
                val newTrack = state.currentTrack.copy(
                    lastListenedDate = lastListenedDate
                )
                // Both branches end in PAUSE, whether or not anything was saved.
                stateFlow.emit(
                    state.copy(
                        currentTrack = newTrack,
                        playStatus = PlaybackStatus.PAUSE
                    ))
            }
            is PlayerState.InvalidUrl -> {
                val state = stateFlow.value ?: return
                stateFlow.emit(state.copy(playStatus = PlaybackStatus.LOADING))
                val trackId = action.trackId
                // An unknown track id leaves the status at LOADING with no URL refresh.
                val track = state.audiobook.tracks.firstOrNull { it.id == trackId } ?: return
                repository.updateTrackUrl(AudioTrack(state.audiobook.audiobook.id, track.id))
            }
            // Pause events leave the state untouched, and the Idle branch handles the paused
            // status instead.
            PlayerState.Paused -> {
            }
            PlayerState.Stopped -> {
                val state = stateFlow.value ?: return
                repository.logNetworkError(AudioTrack(state))
                stateFlow.emit(state.copy(playStatus = PlaybackStatus.ERROR_URL))
            }
            // Runs with no null check, so it also fires when no audiobook is loaded.
            PlayerState.Empty -> {
                repository.removeCurrentPlayingAudiobook()
            }
            is PlayerState.Error -> {
                val state = stateFlow.value ?: return
                repository.logPlayerError(AudioTrack(state))
                stateFlow.emit(state.copy(playStatus = PlaybackStatus.ERROR))
            }
        }
    }
}
