/*
 * Starts a repository download for each incoming audiobook id and emits onSuccess() after
 * downloadAudiobook returns, or onError() with the message from getMessageWithFallback when it
 * throws.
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

class DownloadAudiobookUseCase<T : Any>(
    private val repository: AudiobookRepository,
    private val onSuccess: () -> T,
    private val onError: (StringResource) -> T
) : UseCase<Int, T> {

    /**
     * Unlike the transformLatest used for deletion, flatMapMerge keeps earlier downloads running
     * while newer ids arrive.
     */
    override fun Flow<Int>.process(): Flow<T> = flatMapMerge { id ->
        flow {
            repository.downloadAudiobook(id)
            emit(onSuccess())
        }.catchAndPrint { emit(onError(it.getMessageWithFallback())) }
            .flowOn(DispatchersProvider.IO)
    }
}
