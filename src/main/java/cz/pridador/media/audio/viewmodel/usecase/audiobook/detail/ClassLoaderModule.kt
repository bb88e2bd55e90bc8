/*
 * Plays or pauses a chosen audiobook track for each incoming track reference and turns each
 * request into a state of type T. A reference is sent to the repository as an AudioTrack. The
 * result becomes onSuccess, or onError carrying a message when the call throws. onLoading is
 * passed to emitItemIfNotEmittedInTime, and the whole chain runs on the io dispatcher.
 */
package cz.pridador.media.audio.viewmodel.usecase.audiobook.detail

import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.api.audio.api.model.data.AudioTrack
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import cz.pridador.media.audio.repository.AudiobookRepository

class ClassLoaderModule<T>(
	private val repository: AudiobookRepository,
	private val onLoading: () -> T,
	private val onSuccess: () -> T,
	private val onError: (msg: StringResource) -> T,
) : UseCase<ClassLoaderModule.AudiobookTrackRef, T> {

	override fun Flow<AudiobookTrackRef>.process(): Flow<T> {
		// transformLatest cancels a still-running request when a newer reference arrives, so only
		// the latest reference's states reach the collector.
		return transformLatest {
			emitAll(
				flow {
					repository.playPauseTrack(AudioTrack(it.audiobookId, it.trackId))
					// Reached only if playPauseTrack returns normally; an exception skips this and
					// goes to the catch below.
					emit(onSuccess())
				}
					.emitItemIfNotEmittedInTime(onLoading())
					.catchAndPrint { emit(onError(it.getMessageWithFallback())) }
					.flowOn(DispatchersProvider.instance.io)
			)
		}
	}

	class AudiobookTrackRef(val audiobookId: Int, val trackId: Int)
}
