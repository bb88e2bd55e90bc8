/*
 * Turns each incoming trigger into a load of the next library audiobook page, mapping loading,
 * success and failure to caller-supplied values of type T.
 */
package cz.pridador.media.audio.viewmodel.usecase.audiobook.library

import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.flatMapFirst
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import cz.pridador.media.audio.repository.AudiobookRepository

internal class LoadAudiobookPageUseCase<T>(
    private val repository: AudiobookRepository,
    private val onLoading: () -> T,
    private val onSuccess: () -> T,
    private val onError: (StringResource) -> T,
) : UseCase<Any, T> {

    /**
     * Trigger values are ignored. flowOn sits after onStart and catchAndPrint, so the repository
     * call and all three emissions run on the IO dispatcher.
     */
    override fun Flow<Any>.process(): Flow<T> = flatMapFirst {
        flow {
            repository.loadNextLibraryAudiobooksPage()
            emit(onSuccess())
        }.onStart {
            // Loading is emitted before the repository call starts.
            emit(onLoading())
        }.catchAndPrint { e ->
            emit(onError(e.getMessageWithFallback()))
        }.flowOn(DispatchersProvider.io)
    }
}
