/*
 * Turns each incoming trigger into a collection of the repository's menu items, mapping results,
 * loading and failure into caller-defined states of type T through the three constructor lambdas.
 */
package cz.pridador.base.debug.viewmodel.debuglogin.usecase

import cz.pridador.base.debug.repository.LoginMenuRepository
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
 * Use case for loading login menu items
 */
internal class LoadLoginMenuItemsUseCase<T : Any>(
    private val loginMenuRepository: LoginMenuRepository,
    private val onLoading: () -> T,
    private val onSuccess: (List<MenuItem>) -> T,
    private val onError: (ErrorData) -> T,
) : UseCase<Any, T> {

    /**
     * The input values are ignored, and transformLatest cancels the collection begun by an earlier
     * trigger when a new one arrives, so only the latest reload keeps emitting.
     */
    override fun Flow<Any>.process(): Flow<T> = transformLatest { _ ->
        val menuItems = loginMenuRepository.menuItems
        // onLoading() is evaluated once per trigger, and the catch handler emits a general error
        // state built by onError.
        emitAll(menuItems.map(onSuccess)
            .emitItemIfNotEmittedInTime(onLoading())
            .catchAndPrint { emit(onError(ErrorData.generalErrorExceptionData())) }
        )
    }
}
