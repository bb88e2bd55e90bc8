/*
 * Runs player commands against the audiobook repository and turns each one into a state of type T.
 * Each action maps to exactly one repository call, followed by onSuccess. Exceptions become
 * onError with a fallback message, and onLoading is handed to emitItemIfNotEmittedInTime. Unlike
 * the track use case, there is no flowOn, so the calls run in the collector's context.
 */
package cz.pridador.media.audio.viewmodel.usecase.audiobook.detail

import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.api.audio.api.model.data.AudioTrack
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import cz.pridador.media.audio.repository.AudiobookRepository

class PlayerUseCase<T>(
	private val repository: AudiobookRepository,
	private val onLoading: () -> T,
	private val onSuccess: () -> T,
	private val onError: (msg: StringResource) -> T,
) : UseCase<PlayerUseCase.PlayerAction, T> {

	override fun Flow<PlayerAction>.process(): Flow<T> {
		// A newer action cancels an unfinished one. For example, two quick SkipForward taps
		// surface only the second one's states if the first is still running.
		return transformLatest { playerAction ->
			emitAll(
				flow {
					when (playerAction) {
						// When nothing is playing, the value is null and no call is made, yet
						// onSuccess is still emitted below.
						PlayerAction.Play -> repository.getCurrentPlayingAudiobook().value?.let { repository.playPauseTrack(AudioTrack(it)) }
						PlayerAction.PlayNext -> repository.playNextTrack()
						PlayerAction.PlayPrevious -> repository.playPreviousTrack()
						PlayerAction.SkipForward -> repository.skipTimeForward()
						PlayerAction.SkipBackward -> repository.skipTimeBackward()
						is PlayerAction.SkipToTime -> repository.skipToTime(playerAction.progressMs)
					}
					// Emitted for every branch that returns normally; a thrown exception instead
					// reaches catchAndPrint and produces onError.
					emit(onSuccess())
				}
					.emitItemIfNotEmittedInTime(onLoading())
					.catchAndPrint { emit(onError(it.getMessageWithFallback())) }
			)
		}
	}

	/**
	 * Adding a subtype needs a matching branch in the when inside process.
	 */
	sealed class PlayerAction {
		object Play : PlayerAction()
		object PlayNext : PlayerAction()
		object PlayPrevious : PlayerAction()
		object SkipForward : PlayerAction()
		object SkipBackward : PlayerAction()
		data class SkipToTime(val progressMs: Int) : PlayerAction()
	}
}
