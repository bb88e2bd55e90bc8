/*
 * For each upstream event, calls onStartApplication on the download repository and then emits
 * onSuccess once; transformLatest cancels an unfinished call when a newer event arrives.
 */
package cz.pridador.media.setup.viewmodel.usecase

import app.download.DownloadRepository
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class CheckDownloadsUseCase<T>(
    private val downloaderProvider: DownloadRepository,
    private val onSuccess: () -> T,
) : UseCase<Any, T> {

    override fun Flow<Any>.process(): Flow<T> {
        return transformLatest {
            emitAll(
                flow {
                    downloaderProvider.onStartApplication()
                    // Reached only after onStartApplication returns, so if that call throws, no
                    // success value is emitted.
                    emit(onSuccess())
                },
            )
        }
    }
}
