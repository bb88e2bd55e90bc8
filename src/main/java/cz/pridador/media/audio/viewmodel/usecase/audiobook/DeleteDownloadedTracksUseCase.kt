/*
 * Deletes the downloaded tracks of each incoming audiobook id and reports the outcome as a T built
 * by onSuccess(), or by onError() with a message resource when the repository call throws; flowOn
 * puts the call and its error handling on the IO dispatcher.
 */
package cz.pridador.media.audio.viewmodel.usecase.audiobook

import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.audio.repository.AudiobookRepository
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

class DeleteDownloadedTracksUseCase<T : Any>(
    private val repository: AudiobookRepository,
    private val onSuccess: () -> T,
    private val onError: (StringResource) -> T
) : UseCase<Int, T> {

    /**
     * transformLatest cancels an unfinished deletion when a newer id arrives, so for ids 3 then 5
     * in quick succession 3 may emit nothing.
     */
    override fun Flow<Int>.process(): Flow<T> = transformLatest { id ->
        emitAll(
            flow {
                repository.deleteDownloadedTracksOfAudiobook(id)
                emit(onSuccess())
            }.catchAndPrint { emit(onError(it.getMessageWithFallback())) }
                .flowOn(DispatchersProvider.IO)
        )
    }
}
