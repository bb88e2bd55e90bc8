/*
 * Maps each incoming event to a fresh load of GDPR info from the repository. The result is
 * translated into the caller's output type through callbacks: onLoading first, onSuccess for each
 * loaded value, and onError when the load fails.
 */
package cz.pridador.base.setup.viewmodel.gdprinfo.usecase

import cz.pridador.base.setup.model.data.GdprInfo
import cz.pridador.base.setup.repository.SetupRepository
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

public class LoadGdprInfoUseCase<T>(
    private val repository: SetupRepository,
    private val onLoading: () -> T,
    private val onSuccess: (GdprInfo) -> T,
    private val onError: () -> T,
) : UseCase<Any, T> {

    override fun Flow<Any>.process(): Flow<T> {
        // A newer event cancels the previous load, so only the latest one keeps emitting.
        return transformLatest {
            emitAll(
                repository.getGdprInfo()
                    .map { onSuccess(it) }
                    .onStart { emit(onLoading()) }
                    .catchAndPrint { emit(onError()) }
            )
        }
    }
}
