/*
 * Reloads menu items from the repository each time the input flow emits, ignoring the emitted
 * value. Results are converted through the three caller-supplied lambdas, so one class serves any
 * output type T.
 */
package cz.pridador.base.debug.viewmodel.debug.usecase

import cz.pridador.base.debug.repository.MenuItemsRepository
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * [UseCase] loading menu items from [MenuItemsRepository]
 *
 * @param onError transformation returned data when an error occurs
 * @param onSuccess transformation menu items into output data
 */
class LoadMenuItemsUseCase<T>(
    private val debugMenuRepository: MenuItemsRepository,
    private val onLoading: () -> T,
    private val onSuccess: (List<MenuItem>) -> T,
    private val onError: (ErrorData) -> T,
) : UseCase<Any, T> {

    /**
     * transformLatest cancels an unfinished load when a new trigger arrives, so only the newest
     * request reaches the output.
     */
    override fun Flow<Any>.process() = transformLatest {
        // onLoading() is called once per trigger while this chain is built, before any item
        // arrives.
        emitAll(
            debugMenuRepository.getMenuItems()
                .map { onSuccess(it) }
                .emitItemIfNotEmittedInTime(onLoading())
                .catchAndPrint {
                    // Every failure maps to the same general error, and the exception itself never
                    // reaches onError.
                    emit(onError(ErrorData.generalErrorExceptionData()))
                }
        )
    }
}
