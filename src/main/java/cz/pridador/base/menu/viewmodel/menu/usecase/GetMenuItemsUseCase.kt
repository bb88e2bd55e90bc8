/*
 * Turns each upstream value into a request for menu items and maps what the provider emits into
 * caller-defined states for loading, success and error.
 */
package cz.pridador.base.menu.viewmodel.menu.usecase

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

class GetMenuItemsUseCase<State>(
    private val repository: MenuItemsProvider,
    private val onLoading: () -> State,
    private val onSuccess: (List<MenuItem>) -> State,
    private val onError: (StringResource) -> State,
) : UseCase<Any, State> {

    override fun Flow<Any>.process(): Flow<State> {

        val upstream = this
        // transformLatest cancels the provider flow of the previous value as soon as a new
        // upstream value arrives, so states from an older request never follow those of a newer
        // one.
        return upstream.transformLatest {
            emitAll(
                repository
                    .getMenuItems(it)
                    .map { menuItems ->
                        onSuccess(menuItems)
                    }
                    // The loading state is emitted only if the items do not arrive in time
                    .emitItemIfNotEmittedInTime(onLoading())
                    .catchAndPrint {
                        // A failure in the provider flow ends it with a single error state built
                        // from the exception's message via getMessageWithFallback.
                        emit(onError(it.getMessageWithFallback()))
                    }
            )
        }
    }
}
