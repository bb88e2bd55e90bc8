/*
 * Maps a stream of item ids to states of type T by loading magazine ranges for each id from the
 * repository and wrapping loading, success and failure through the given callbacks.
 */
package cz.pridador.catalog.detail.common.viewmodel.peltavio.usecase

import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.detail.common.model.data.peltavio.Range
import cz.pridador.catalog.detail.common.repository.peltavio.PeltaVioRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

class LoadMagazineRangesUseCase<T>(
    private val peltaVioRepository: PeltaVioRepository,
    private val onLoading: (() -> T)? = null,
    private val onSuccess: (List<Range>) -> T,
    private val onError: (Throwable) -> T,
) : UseCase<Int, T> {

    override fun Flow<Int>.process(): Flow<T> {
        // When a new id arrives, the previous id's flow is cancelled, so stale ranges are never
        // emitted; a loading state comes first only if onLoading is set.
        return transformLatest { itemId ->
            emitAll(
                peltaVioRepository.getMagazineRanges(
                    itemId,
                    MAGAZINE_HISTORY_COUNT,
                ).map { onSuccess(it) }
                    .onStart { onLoading?.invoke()?.let { emit(it) } }
                    .catchAndPrint { throwable -> emit(onError(throwable)) },
            )
        }
    }

    companion object {
        /**
         * Passed with every id to getMagazineRanges.
         */
        private const val MAGAZINE_HISTORY_COUNT = 1
    }
}
