/*
 * Loads the account menu items and maps them through caller-supplied callbacks into loading,
 * success or error states. Trigger values are only used as refresh signals and their content is
 * ignored.
 */
package cz.pridador.base.account.menu.viewmodel.usecase

import cz.pridador.base.account.menu.repository.AccountMenuRepository
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * The input type is Any because only the arrival of a value matters.
 */
class LoadAccountMenuUseCase<T>(
    private val menuRepository: AccountMenuRepository,
    private val onLoading: () -> T,
    private val onSuccess: (List<MenuItem>) -> T,
    private val onError: (StringResource) -> T
) : UseCase<Any, T> {

    // Each incoming value restarts the load; the loading state is emitted only if data is slow to arrive.
    override fun Flow<Any>.process(): Flow<T> {
        // The trigger value is unused.
        return flatMapLatest {
            // The same repository property is collected again for each trigger.
            menuRepository.menuItems
                .map { onSuccess(it) }
                .emitItemIfNotEmittedInTime(onLoading())
                .catchAndPrint { emit(onError(it.getMessageWithFallback())) }
        }
    }
}
