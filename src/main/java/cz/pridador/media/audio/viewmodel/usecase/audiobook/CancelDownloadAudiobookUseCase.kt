/*
 * Cancels the download of each incoming audiobook id through the repository and turns the outcome
 * into a caller-chosen T: onSuccess() once the call returns, or onError() with the message from
 * getMessageWithFallback if it throws.
 */
package cz.pridador.media.audio.viewmodel.usecase.audiobook

import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.audio.repository.AudiobookRepository
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CancelDownloadAudiobookUseCase<T : Any>(
    private val repository: AudiobookRepository,
    private val onSuccess: () -> T,
    private val onError: (StringResource) -> T
) : UseCase<Int, T> {

    /**
     * flatMapMerge runs cancellations for different ids concurrently, so for ids 3 then 5 the
     * result for 5 may arrive first.
     */
    override fun Flow<Int>.process(): Flow<T> = flatMapMerge { id ->
        flow {
            repository.cancelDownloadedAudiobook(id)
            emit(onSuccess())
        }.catchAndPrint { emit(onError(it.getMessageWithFallback())) }
            .flowOn(DispatchersProvider.IO)
    }
}
