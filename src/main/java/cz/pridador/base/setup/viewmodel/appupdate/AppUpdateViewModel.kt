/*
 * Drives an app-update screen in MVI style. Each action arrives paired with the current state, and
 * a branch for each action type maps it to a state modifier. On the first view initialization,
 * GetAppUpdateTypeUseCase stores the update type in the state. The update, skip and dismiss
 * actions each set a navigation command, and skip and dismiss first mark the recommended update as
 * shown through UpdateChecker.
 */
package cz.pridador.base.setup.viewmodel.appupdate

import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.setup.navigation.command.CloseCommand
import cz.pridador.base.setup.navigation.command.OkCommand
import cz.pridador.base.setup.navigation.command.ResultCommand
import cz.pridador.base.setup.update.UpdateChecker
import cz.pridador.base.setup.viewmodel.appupdate.usecase.GetAppUpdateTypeUseCase
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

class AppUpdateViewModel(
    private val appUpdateHelper: UpdateChecker,
    remoteConfig: RemoteConfig2,
) : MviViewModel<AppUpdateAction, AppUpdateViewState>(
    initialState = AppUpdateViewState()
) {

    /**
     * The use case is given the remote config and a mapper that turns the update it produces into
     * a modifier copying that value into appUpdate.
     */
    private val checkUpdateUseCase = GetAppUpdateTypeUseCase<StateModifier<AppUpdateViewState>>(remoteConfig) { update ->
        stateModifier {
            copy(appUpdate = update)
        }
    }

    private val updateClickState = useCaseToState<Unit> {
        map { stateModifier { copy(navCommand = CloseCommand()) } }
    }

    /**
     * The onEach side effect runs once per skip click, before the OkCommand modifier is emitted.
     */
    private val skipClickState = useCaseToState<Unit> {
        onEach { appUpdateHelper.setRecommendUpdateShown() }
            .map { stateModifier { copy(navCommand = OkCommand()) } }
    }

    /**
     * Dismissing also marks the recommendation as shown, but ends with a CANCELED result instead
     * of an OK command.
     */
    private val backPressedState = useCaseToState<Unit> {
        onEach { appUpdateHelper.setRecommendUpdateShown() }
            .map { stateModifier { copy(navCommand = ResultCommand(FinishCommand2.ResultCode.CANCELED)) } }
    }

    override fun Flow<Pair<AppUpdateAction, AppUpdateViewState>>.processedIntents(): Flow<StateModifier<AppUpdateViewState>> {
        // Each of the four branches calls increaseCounter once while it is built, and calls
        // postSync once when its collection starts.
        increaseCounter()
        // Only the first view initialization checks for an update.
        val checkUpdateIntent = onStart { postSync() }
            .filter { it.first is AppUpdateAction.OnViewInitialized }
            .take(1)
            .map { (it.first as AppUpdateAction.OnViewInitialized).params }
            .processWith(checkUpdateUseCase)

        increaseCounter()
        // The empty map drops the action and state, because the click flows only need a Unit
        // trigger.
        val updateClickIntent = onStart { postSync() }
            .filter { it.first is AppUpdateAction.OnUpdateNow }
            .map { }
            .processWith(updateClickState)

        increaseCounter()
        val skipClickIntent = onStart { postSync() }
            .filter { it.first is AppUpdateAction.OnUpdateLater }
            .map { }
            .processWith(skipClickState)

        increaseCounter()
        val backPressedIntent = onStart { postSync() }
            .filter { it.first is AppUpdateAction.OnDismiss }
            .map { }
            .processWith(backPressedState)

        // merge collects all branches concurrently, so modifiers come out in the order their
        // actions arrive.
        return merge(checkUpdateIntent, updateClickIntent, skipClickIntent, backPressedIntent)
    }
}
