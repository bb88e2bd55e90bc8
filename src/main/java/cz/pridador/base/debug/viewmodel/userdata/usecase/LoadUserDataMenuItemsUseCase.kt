/*
 * Turns each upstream trigger into a fresh subscription to the repository's menu items and maps
 * the results into the caller's state type through the loading, success and error callbacks.
 */
package cz.pridador.base.debug.viewmodel.userdata.usecase

import cz.pridador.base.debug.repository.MenuItemsProvider
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class LoadUserDataMenuItemsUseCase<T>(
    private val userDataMenuRepository: MenuItemsProvider,
    private val onLoading: () -> T,
    private val onSuccess: (List<MenuItem>) -> T,
    private val onError: (ErrorData) -> T,
) : UseCase<Any, T> {
    override fun Flow<Any>.process(): Flow<T> =
        transformLatest {
            val menuItems = userDataMenuRepository.menuItems.map { onSuccess(it) }
            // onLoading runs once per trigger. A caught failure is emitted as onError with general
            // error data.
            emitAll(menuItems.emitItemIfNotEmittedInTime(onLoading()).catchAndPrint { emit(onError(ErrorData.generalErrorExceptionData())) })
        }
}
