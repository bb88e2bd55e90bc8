package cz.pridador.base.settings.viewmodel.country.usecase

import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import menu.items.MenuItemsProvider

/**
 * Use case that maps params into a black box [MenuItemsProvider]
 * and returns [List] of [MenuItem] with mapped loading, success or error state.
 *
 * @property onSuccess invoked with the menu items if processed
 * @property onError invoked with an error message if the processing failed
 * @property onLoading invoked for the value emitted if nothing else was emitted in time
 *
 * @param T type of the emitted values
 */
class LoadMenuItemsUseCase<T>(
    private val menuRepository: MenuItemsProvider,
    private val onLoading: () -> T,
    private val onSuccess: (List<MenuItem>) -> T,
    private val onError: (StringResource) -> T,
) : UseCase<Any, T> {

    /**
     * transformLatest cancels the provider flow for older params when new params arrive, so stale
     * results never reach the view.
     */
    override fun Flow<Any>.process(): Flow<T> = transformLatest { params ->
        emitAll(
            menuRepository.getMenuItems(params)
                .map { onSuccess(it) }
                .catchAndPrint {
                    // Placed after map, so failures from onSuccess also become an error value and
                    // do not fail the outer flow.
                    emit(onError(it.getMessageWithFallback()))
                }
                .emitItemIfNotEmittedInTime(onLoading())
        )
    }
}
