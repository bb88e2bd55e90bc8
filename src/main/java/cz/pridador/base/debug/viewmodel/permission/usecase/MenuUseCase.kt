/*
 * Applies a list of checked flags to the permission menu's switch items and reports them through
 * onSuccess. Loading and error states go through the caller's callbacks into type T. Each new flag
 * list cancels the running repository collection and starts one that uses those flags.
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

class MenuUseCase<T>(
    private val permissionRepository: PermissionMenuRepository,
    private val onLoading: () -> T,
    private val onSuccess: (List<MenuItem>) -> T,
    private val onError: (ErrorData) -> T
) : UseCase<List<Boolean>, T> {

    override fun Flow<List<Boolean>>.process(): Flow<T> {
        // Flags are indexed by position in the full menu, headers included. For example, items
        // [Switch A, Header, Switch B] with flags [true, false, false] give A checked and B
        // unchecked. Fewer flags than a switch's index throws inside map, which is upstream of the
        // catch.
        return transformLatest { checkedItems ->
            emitAll(
                permissionRepository.menuItems
                    .map { items ->
                        // Switch items take the checked state at the same position; other items are dropped
                        items.mapIndexedNotNull { index, menuItem ->
                            (menuItem as? MenuItem.Switch)?.copy(isChecked = checkedItems[index])
                        }
                    }
                    .map { onSuccess(it) }
                    .emitItemIfNotEmittedInTime(onLoading())
                    .catchAndPrint { emit(onError(ErrorData.generalErrorExceptionData())) }
            )
        }
    }

}
