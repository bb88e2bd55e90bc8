/*
 * Re-reads the permission menu each time the upstream flow emits and reports the tag of each
 * switch entry through onSuccess. The three callbacks turn loading, success and error into the
 * caller's type T. A new upstream value cancels the running repository collection and starts a new
 * one.
 */
package cz.pridador.base.debug.viewmodel.permission.usecase

import cz.pridador.base.debug.repository.PermissionMenuRepository
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class GrantPermissionUseCase<T>(
    private val permissionRepository: PermissionMenuRepository,
    private val onLoading: () -> T,
    private val onSuccess: (List<String?>) -> T,
    private val onError: (ErrorData) -> T
) : UseCase<Any, T> {

    override fun Flow<Any>.process(): Flow<T> {
        // The incoming value is ignored and only triggers the restart. onLoading() runs as the
        // chain is built, once per upstream value.
        return transformLatest {
            // Non-switch items map to null, so the list has one slot per menu item in menu order.
            emitAll(
                permissionRepository.menuItems
                    .map { it.map { item -> (item as? MenuItem.Switch)?.tag } }
                    .map { onSuccess(it) }
                    .emitItemIfNotEmittedInTime(onLoading())
                    .catchAndPrint { emit(onError(ErrorData.generalErrorExceptionData())) }
            )
        }
    }

}
