/*
 * Finds the track in the current audiobook whose id, as a string, matches trackId, and stores it
 * as the current track.
 */
package cz.pridador.media.audio.repository

internal class CheckCurrentTrackLambda(private val repository: AudiobookMergeRepository) {
    suspend operator fun invoke(trackId: String) {
        val state = repository.currentPlayingAudiobookState.value ?: return
        // first throws when no track id matches, so the id must belong to the loaded audiobook; a
        // missing state returns earlier without a change.
        val currentTrack = state.audiobook.tracks.first { it.id.toString() == trackId }
        repository.currentPlayingAudiobookState.value = state.copy(currentTrack = currentTrack)
    }
}
