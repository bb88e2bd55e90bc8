/*
 * Turns permission-screen intents into view-state changes. Each intent type is filtered out of the
 * shared intent flow and sent to a use case. The use cases' state modifiers are merged into one
 * returned stream. The grant and menu use cases both write to contentState.
 */
package cz.pridador.base.debug.viewmodel.permission

import cz.pridador.base.debug.repository.PermissionMenuRepository
import cz.pridador.base.debug.viewmodel.permission.usecase.GrantPermissionUseCase
import cz.pridador.base.debug.viewmodel.permission.usecase.MenuUseCase
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

class PermissionViewModel(
    permissionMenuRepository: PermissionMenuRepository
) : MviViewModel<PermissionIntent, PermissionViewState>(PermissionViewState()) {

    /**
     * Callbacks in order: contentState set to Loading, the permissions to check stored as a
     * checkPermission event, and an error stored in contentState.
     */
    private val grantUseCase = GrantPermissionUseCase(
        permissionMenuRepository,
        { stateModifier { it.copy(contentState = DataResult.Loading) } },
        { permissions -> stateModifier { it.copy(checkPermission = Event(permissions)) } },
        { error -> stateModifier { it.copy(contentState = DataResult.Error(error)) } }
    )

    /**
     * Loading and error handling match grantUseCase, but success stores the returned items in
     * contentState.
     */
    private val menuUseCase = MenuUseCase(
        permissionMenuRepository,
        { stateModifier { it.copy(contentState = DataResult.Loading) } },
        { items -> stateModifier { it.copy(contentState = DataResult.Success(items)) } },
        { error -> stateModifier { it.copy(contentState = DataResult.Error(error)) } }
    )

    /**
     * Has no loading or error step: each tag becomes a requestPermission event directly.
     */
    private val tagUseCase: UseCase<String, StateModifier<PermissionViewState>> = useCaseToState {
        map { tag -> stateModifier { it.copy(requestPermission = Event(tag)) } }
    }

    override fun Flow<Pair<PermissionIntent, PermissionViewState>>.processedIntents(): Flow<StateModifier<PermissionViewState>> {
        // Each intent stream waits for the view model to sync before emitting
        increaseCounter()
        // take(1) lets only the first OnDismissed intent through; later dismissals are dropped.
        val dismissed = onStart { postSync() }
            .filter { it.first is PermissionIntent.OnDismissed }
            .take(1)
        increaseCounter()
        val retry = onStart { postSync() }
            .filter { it.first is PermissionIntent.OnRetry }
        // There are five increaseCounter calls, one before each of the five streams that call
        // postSync on start.
        increaseCounter()
        val requestPermission = onStart { postSync() }
            .filter { it.first is PermissionIntent.OnRequestPermission }
        // Dismiss, retry and permission request all feed the one grant use case, so they share its
        // loading and error handling.
        val grantIntents = merge(dismissed, retry, requestPermission).processWith(grantUseCase)
        increaseCounter()
        val menuIntents = onStart { postSync() }
            .filter { it.first is PermissionIntent.OnPermissionsResult }
            .map { (it.first as PermissionIntent.OnPermissionsResult).granted }
            .processWith(menuUseCase)
        increaseCounter()
        val tagIntents = onStart { postSync() }
            .filter { it.first is PermissionIntent.OnItemClicked }
            .map { (it.first as PermissionIntent.OnItemClicked).tag }
            .processWith(tagUseCase)
        // The three processed streams are merged and returned as the single modifier flow.
        return merge(grantIntents, menuIntents, tagIntents)
    }
}
